package app.module.view;

import com.mf.mainfunctions.modules.allmodule.bean.ModuleBean;

import java.util.List;

import zw.base.BaseView;

public interface ModuleListView extends BaseView {
    /**
     * Receives the list of module beans for the view to display.
     */
    void showModuleList(List<ModuleBean> moduleBeanList);
}
