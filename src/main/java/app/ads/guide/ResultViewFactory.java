/*
 * Maps a result-type string to a new result view instance, or to null when the string is unknown.
 * The first switch turns the string into an index from 0 to 13, and the second switch picks the
 * view class for that index. Both switches must stay in step when a type is added.
 */
package app.ads.guide;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;

public class ResultViewFactory {
    /**
     * resultType must be non-null because its hashCode is taken first; each call returns a fresh
     * view bound to the given context.
     */
    public static BaseResultView create(Context context, String resultType) {
        // Match on the hash first, then confirm with equals
        int index;
        switch (resultType.hashCode()) {
            case -1532506317:
                // A string sharing this hash but not equal to the expected one gets -1, so a hash
                // collision yields null rather than the wrong view.
                index = resultType.equals(StringDecoder.decode("")) ? 13 : -1;
                break;
            case -1512425071:
                index = resultType.equals(StringDecoder.decode("")) ? 11 : -1;
                break;
            case -1483993729:
                index = resultType.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case -1165873161:
                index = resultType.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case -1101805334:
                index = resultType.equals(StringDecoder.decode("")) ? 6 : -1;
                break;
            case -1027707876:
                index = resultType.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case -985318021:
                index = resultType.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case -751857719:
                index = resultType.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            case -563030742:
                index = resultType.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case -234943465:
                index = resultType.equals(StringDecoder.decode("")) ? 12 : -1;
                break;
            case -164276003:
                index = resultType.equals(StringDecoder.decode("")) ? 9 : -1;
                break;
            case 1182540591:
                index = resultType.equals(StringDecoder.decode("")) ? 10 : -1;
                break;
            case 1971395614:
                index = resultType.equals(StringDecoder.decode("")) ? 7 : -1;
                break;
            case 2121496106:
                index = resultType.equals(StringDecoder.decode("")) ? 8 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Fourteen indices produce twelve classes: 3 and 4 both give BoostDoneView, and 6 and 7
        // both give WxJunkDoneView. For example, a type matching the -751857719 case yields index
        // 4 and a BoostDoneView.
        switch (index) {
            case 0:
                return new CleaningStarView(context);
            case 1:
                return new CleaningMiddleView(context);
            case 2:
                return new CpuDoneView(context);
            case 3:
            case 4:
                return new BoostDoneView(context);
            case 5:
                return new CleaningResultView(context);
            case 6:
            case 7:
                return new WxJunkDoneView(context);
            case 8:
                return new CleaningDoneView(context);
            case 9:
                return new SafeResultView(context);
            case 10:
                return new WifiDoneView(context);
            case 11:
                return new CleaningPicView(context);
            case 12:
                return new CompressDoneView(context);
            case 13:
                return new CompleteDoneView(context);
            default:
                // Unknown or colliding types end here, so callers must check for null before
                // calling show.
                return null;
        }
    }
}
