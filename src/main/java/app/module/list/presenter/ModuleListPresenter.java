/*
 * Builds the grouped module list on a background thread and hands it to the view on the main
 * looper. loadModules reads the module groups from SyncManager JSON. When refresh flags allow, it
 * appends an extra item to the last group and an extra group built from remote config. It then
 * puts a recently used group in front, holding copies of up to four items with the largest
 * positive last-used times, ahead of all original groups.
 */
package app.module.list.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.config3.SyncManager;
import app.module.view.ModuleListListener;
import app.module.view.ModuleListView;
import com.app.common.util.ChannelUtil;
import com.app.common.util.StringUtils;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.rallebex.lib.app_proxy.app.AppProxy;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.allmodule.bean.ModuleBean;
import com.re.co.b.RemoteConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import zw.config.AppConfig;
import com.google.gson.reflect.TypeToken;
import app.mvp.BasePresenter;

public class ModuleListPresenter extends BasePresenter<ModuleListView> implements ModuleListListener {
    /**
     * The context argument is ignored and nothing is stored.
     */
    public ModuleListPresenter(Context context) {
    }

    @Override
    public void loadModules() {
        // Each call starts its own thread, so repeated calls each build and post a separate list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ModuleBean> moduleBeanList = (List<ModuleBean>) SyncManager.getInstance(AppProxy.getContext()).readJson(StringDecoder.decode(""), new TypeToken<List<ModuleBean>>() {
                }.getType());
                // All three conditions must hold, the last one being that a decoded string is
                // non-empty. The extra item goes into the last group, so moduleBeanList must be
                // non-empty here.
                if (ChannelUtil.isChannelAllowed() && AdUtils.isRefreshDue() && StringUtils.isNotEmpty(StringDecoder.decode(""))) {
                    ModuleBean moduleBean = moduleBeanList.get(moduleBeanList.size() - 1);
                    ModuleBean.ItemBean itemBean = new ModuleBean.ItemBean();
                    itemBean.setName(StringDecoder.decode(""));
                    itemBean.setPoint(StringDecoder.decode(""));
                    moduleBean.getList().add(itemBean);
                }
                // The extra group is added only if at least one remote-config flag contributes an
                // item; each flag adds one item named from the tab-name config.
                if (AdUtils.isRefreshDue()) {
                    ModuleBean hide = new ModuleBean();
                    hide.setTitle(StringDecoder.decode(""));
                    List<ModuleBean.ItemBean> itemBeans = new ArrayList<>();
                    RemoteConfig value = AppConfig.INSTANCE.getConfig();
                    if (value.getCommon().mainPageBaidu) {
                        ModuleBean.ItemBean baidu = new ModuleBean.ItemBean();
                        baidu.setName(value.getTabNames().baiduTab);
                        baidu.setPoint(StringDecoder.decode(""));
                        itemBeans.add(baidu);
                    }

                    if (value.getCommon().mainPageKs) {
                        ModuleBean.ItemBean ks = new ModuleBean.ItemBean();
                        ks.setName(value.getTabNames().ksTab);
                        ks.setPoint(StringDecoder.decode(""));
                        itemBeans.add(ks);
                    }
                    if (itemBeans.size() > 0) {
                        hide.setList(itemBeans);
                        moduleBeanList.add(hide);
                    }
                }
                //最近使用的功能
                List<ModuleBean.ItemBean> itemBeanList = new ArrayList<>();
                final List<ModuleBean> tempResult = new ArrayList<>();
                for (ModuleBean moduleBean : moduleBeanList) {
                    // The list is flattened from all groups, including any appended above, so
                    // extra items can also appear as recent.
                    itemBeanList.addAll(moduleBean.getList());
                }
                if (itemBeanList.size() > 0) {
                    ModuleBean moduleBean = new ModuleBean();
                    moduleBean.setTitle(StringDecoder.decode(""));
                    // Sorting this new flattened list leaves each group's own list order
                    // unchanged.
                    Collections.sort(itemBeanList, new Comparator<ModuleBean.ItemBean>() {
                        @Override
                        public int compare(ModuleBean.ItemBean o1, ModuleBean.ItemBean o2) {
                            // Sorts newest first, using BigDecimal so a long subtraction cannot
                            // overflow. For example, o1 = 100 and o2 = 300 give 200 > 0, so o1
                            // sorts after o2.
                            return BigDecimal.valueOf(o2.getLastUsedTime()).subtract(BigDecimal.valueOf(o1.getLastUsedTime())).compareTo(BigDecimal.ZERO);
                        }
                    });
                    List<ModuleBean.ItemBean> list1 = new ArrayList<>();
                    // Only the first four sorted positions are checked, and times of zero or less
                    // are skipped. Times 900, 500, 0 and 0 give a recent group of two.
                    for (int i = 0; i < 4 && i < itemBeanList.size(); i++) {
                        if (itemBeanList.get(i).getLastUsedTime() > 0) {
                            ModuleBean.ItemBean itemBean = itemBeanList.get(i);
                            // Copies keep only the name and point and take the ripple background,
                            // so the original items are not changed.
                            ModuleBean.ItemBean itemBeanCopy = new ModuleBean.ItemBean();
                            itemBeanCopy.setName(itemBean.getName());
                            itemBeanCopy.setBgId(R.drawable.ripple_primary);
                            itemBeanCopy.setPoint(itemBean.getPoint());
                            list1.add(itemBeanCopy);
                        }
                    }
                    // No recent group is shown when no item has a positive last-used time.
                    if (list1.size() > 0) {
                        moduleBean.setList(list1);
                        tempResult.add(moduleBean);
                    }
                }
                tempResult.addAll(moduleBeanList);
                // Posting to the main looper keeps view access on the UI thread, and view is
                // checked when the Runnable runs, not when the list was built.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null)
                            view.showModuleList(tempResult);
                    }
                });

            }
        }).start();

    }


}
