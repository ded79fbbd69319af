/*
 * Ad view source typed to ModuleListView, with no members of its own.
 */
package app.module.view;

import zw.base.AdsViewSource;

public interface ModuleListListener extends AdsViewSource<ModuleListView> {
}
