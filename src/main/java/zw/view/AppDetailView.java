package zw.view;

import com.d.database.entity.AppDetail;

import java.util.List;

/** The app manager list screen. */
public interface AppDetailView {
    void showList(List<AppDetail> list);

    void showPermView();

    void hidePermView();

    void showProgress();
}
