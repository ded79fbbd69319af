/*
 * List entry of item type 2 holding string values; the values list has no accessor here and is
 * read only by toString.
 */
package app.model2;

import com.b.common.bean.BaseItemBean;
import com.vallelia.cleaner.StringDecoder;

import java.util.List;

public class TextItem extends BaseItemBean {

    private List<String> values;

    @Override
    public String toString() {
        return StringDecoder.decode("") + values + '}';
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
