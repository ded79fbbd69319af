/*
 * Supplies the list implementation for the base factory: each createList call returns a new
 * DefaultItemList.
 */
package app.factory;

import zw.base.BaseItemFactory;
import zw.list.ItemList;
import zw.listimpl.DefaultItemList;

public class ItemFactory extends BaseItemFactory {

    @Override
    public ItemList createList() {
        return new DefaultItemList();
    }
}
