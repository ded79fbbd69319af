/*
 * Holds the app's shared placement and scene strings as public static final fields, plus one set
 * and one int. Almost every string is produced at class initialization by calling
 * StringDecoder.decode, once per field, in declaration order. FEED_TYPES reuses the set reference
 * held by LookupTables rather than building its own. Callers only read fields; the class cannot be
 * instantiated. The first read of any field other than the int constant runs the whole
 * initializer, so every decode call happens together.
 */
package com.privitro.sdk;

import androidx.annotation.Keep;

import com.privitro.new1.LookupTables;
import com.vallelia.cleaner.StringDecoder;

import java.util.Set;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class, so code
 * that reads these fields by name still finds them after a release build.
 */
@Keep
public final class PriviTroConstant {
    /**
     * Each string field is set by a method call, not a literal, so it is not a compile-time
     * constant. Callers read it at runtime rather than inlining it, and it cannot be used as a
     * switch case label or an annotation value. Compare values with equals, since identity of the
     * decoded strings is not guaranteed here.
     */
    public static final String                          BOOSTDONE_INTERSTITIAL_PLACEMENT        = StringDecoder.decode("");
    public static final String                          HOME_INTERSTITIAL_PLACEMENT             = StringDecoder.decode("");
    public static final String                          HOME_TAB_INTERSTITIAL_PLACEMENT         = StringDecoder.decode("");
    public static final String                          PAGE_INTER_INTERSTITIAL_PLACEMENT       = StringDecoder.decode("");
    /**
     * PAGE_INTER_INTERSTITIAL_PLACEMENT1 and PAGE_INTER_INTERSTITIAL_PLACEMENT_1 are separate
     * public fields, each with its own decode call. Merging or renaming either one changes the
     * names other code compiles against.
     */
    public static final String                          PAGE_INTER_INTERSTITIAL_PLACEMENT1      = StringDecoder.decode("");
    public static final String                          PAGE_INTER_INTERSTITIAL_PLACEMENT_1     = StringDecoder.decode("");
    public static final String                          PAGE_INTER_INTERSTITIAL_PLACEMENT_2     = StringDecoder.decode("");
    public static final String                          PAGE_INTER_INTERSTITIAL_PLACEMENT_3     = StringDecoder.decode("");
    public static final String                          PAGE_INTER_INTERSTITIAL_PLACEMENT_4     = StringDecoder.decode("");
    public static final String                          WEATHER_INTERSTITIAL_PLACEMENT          = StringDecoder.decode("");
    public static final String                          NATIVE_BACK                             = StringDecoder.decode("");
    public static final String                          NATIVE_DONE_GUIDE                       = StringDecoder.decode("");
    public static final String                          SEARCH_INTER_PLACEMENT                  = StringDecoder.decode("");
    public static final String                          VR_INTER_PLACEMENT                      = StringDecoder.decode("");
    public static final String                          MAIN_PAGE_INTER_PLACEMENT               = StringDecoder.decode("");
    /**
     * The decode calls run in textual order within one static initializer. If any call throws, the
     * class fails to initialize with ExceptionInInitializerError, every later access throws
     * NoClassDefFoundError, and the fields below the failing one are never set.
     */
    public static final String                          AD_REWARDED_PLACEMENT                   = StringDecoder.decode("");
    public static final String                          AD_REWARDED_PLACEMENT_1                 = StringDecoder.decode("");
    public static final String                          AD_REWARDED_PLACEMENT_2                 = StringDecoder.decode("");
    public static final String                          AD_REWARDED_PLACEMENT_3                 = StringDecoder.decode("");
    public static final String                          AD_REWARDED_PLACEMENT_4                 = StringDecoder.decode("");
    public static final String                          AD_REWARDED_PLACEMENT_TASK_GUAGUA       = StringDecoder.decode("");
    public static final String                          AD_REWARDED_PLACEMENT_SCENE_NEW_READ    = StringDecoder.decode("");
    public static final String                          AD_REWARDED_PLACEMENT_SCENE_CORNUCOPIA  = StringDecoder.decode("");
    public static final String                          AD_REWARDED_PLACEMENT_SCENE_SUSPEND_COIN = StringDecoder.decode("");
    public static final String                          AD_REWARDED_PLACEMENT_SCENE_TASK_FINISH = StringDecoder.decode("");
    public static final String                          AD_REWARDED_PLACEMENT_TASK_SIGNIN       = StringDecoder.decode("");
    public static final String                          AD_REWARDED_PLACEMENT_TASK_DAILY        = StringDecoder.decode("");
    public static final String                          AD_REWARDED_PLACEMENT_NOVELXM           = StringDecoder.decode("");
    public static final String                          AD_REWARDED_PLACEMENT_RED_PACKET        = StringDecoder.decode("");
    public static final String                          HOME_INTERACTION_PLACMENT               = StringDecoder.decode("");
    /**
     * No initializer in this class reads another field of the class, so reordering or inserting
     * fields does not change any value. That would stop holding if a new initializer referred to
     * an earlier field.
     */
    public static final String                          FEEDADS_PLACEMENT                       = StringDecoder.decode("");
    public static final String                          FEEDADS_LOCK_PLACEMENT                  = StringDecoder.decode("");
    public static final String                          FEEDADS_MAIN_PAGE_PLACEMENT             = StringDecoder.decode("");
    public static final String                          FEEDADS_SHOP_MAIN_PAGE_PLACEMENT        = StringDecoder.decode("");
    public static final String                          INTER_ANSWER_PLACEMENT                  = StringDecoder.decode("");
    /**
     * The NATIVE_PLACEMENT group keeps the spellings it already has, with PLACMENT in several
     * names. Those spellings are the public field names, so correcting them breaks every
     * reference.
     */
    public static final String                          MAIN_BANNER_NATIVE_PLACEMENT            = StringDecoder.decode("");
    public static final String                          LOCK_NATIVE_PLACMENT                    = StringDecoder.decode("");
    public static final String                          LOCK_NIGHT_NATIVE_PLACMENT              = StringDecoder.decode("");
    public static final String                          BOOSTDONE_NATIVE_PLACMENT               = StringDecoder.decode("");
    public static final String                          AUTO_BOOST_NATIVE_PLACMENT              = StringDecoder.decode("");
    public static final String                          FLOAT_NATIVE_PLACMENT                   = StringDecoder.decode("");
    public static final String                          SEARCH_NATIVE_PLACEMENT                 = StringDecoder.decode("");
    public static final String                          NATIVE_DOUBLE_PLACEMENT                 = StringDecoder.decode("");
    public static final String                          NATIVE_FEED_PLACEMENT                   = StringDecoder.decode("");
    public static final String                          NATIVE_SI_PLACEMENT                     = StringDecoder.decode("");
    public static final String                          NATIVE_EXIT_PLACEMENT                   = StringDecoder.decode("");
    public static final String                          NATIVE_NEWS_FEED_FIRST                  = StringDecoder.decode("");
    public static final String                          NATIVE_NEWS_FEED                        = StringDecoder.decode("");
    public static final String                          NATIVE_NEWS_POPUP_FIRST                 = StringDecoder.decode("");
    public static final String                          NATIVE_NEWS_POPUP                       = StringDecoder.decode("");
    public static final String                          NATIVE_BANNER_RESULT                    = StringDecoder.decode("");
    public static final String                          NATIVE_OUT_GUIDE                        = StringDecoder.decode("");
    public static final String                          NATIVE_ANSWER_PLACEMENT                 = StringDecoder.decode("");
    public static final String                          COIN_ALERT_NATIVE_PLACMENT              = StringDecoder.decode("");
    public static final String                          DRAW_PLACMENT                           = StringDecoder.decode("");
    public static final String                          COMMON_NATIVE_PLACEMENT_1               = StringDecoder.decode("");
    public static final String                          COMMON_NATIVE_PLACEMENT_2               = StringDecoder.decode("");
    public static final String                          COMMON_NATIVE_PLACEMENT_3               = StringDecoder.decode("");
    public static final String                          COMMON_NATIVE_PLACEMENT_4               = StringDecoder.decode("");
    public static final String                          AD_NATIVE_PLACEMENT_BANNER_FEED         = StringDecoder.decode("");
    public static final String                          AD_NATIVE_PLACEMENT_BANNER_MAIN         = StringDecoder.decode("");
    public static final String                          AD_NATIVE_PLACEMENT_BANNER_FUNC         = StringDecoder.decode("");
    public static final String                          AD_NATIVE_PLACEMENT_BANNER_FEED_M       = StringDecoder.decode("");
    public static final String                          AD_NATIVE_PLACEMENT_PAGE_MIX            = StringDecoder.decode("");
    public static final String                          AD_NATIVE_PLACEMENT_RED_PACKET          = StringDecoder.decode("");
    /**
     * Being static final, each field is assigned exactly once per class load, and the decoded
     * value is shared by every caller for the life of the process.
     */
    public static final String                          SPLASH_PLACMENT                         = StringDecoder.decode("");
    public static final String                          INTERSTITIAL_PLACMENT                   = StringDecoder.decode("");
    public static final String                          NATIVE_PLACMENT                         = StringDecoder.decode("");
    /**
     * The four SPLASH_VIEWED fields are initialized exactly like the placement fields above them
     * and share the same failure behaviour.
     */
    public static final String                          SPLASH_VIEWED_RLSPLASH                  = StringDecoder.decode("");
    public static final String                          SPLASH_VIEWED_FKSPLASH                  = StringDecoder.decode("");
    public static final String                          SPLASH_VIEWED_COLD_BOOT                 = StringDecoder.decode("");
    public static final String                          SPLASH_VIEWED_APP_START                 = StringDecoder.decode("");

    /**
     * The blank-line groups from here down follow the same pattern as the block above: one decode
     * call per field, run in order during the single class initialization.
     */
    public static final String                          COIN_PAGE_INTER_INTERSTITIAL_PLACEMENT       = StringDecoder.decode("");
    public static final String                          COIN_BANNER_PLACEMENT                    = StringDecoder.decode("");
    public static final String                          COIN_BANNER_PLACEMENT1                   = StringDecoder.decode("");
    public static final String                          COIN_REWARD_PLACEMENT                    = StringDecoder.decode("");
    public static final String                          COIN_REWARD_PLACEMENT1                   = StringDecoder.decode("");
    public static final String                          COIN_REWARD_PLACEMENT2                   = StringDecoder.decode("");
    public static final String                          COIN_REWARD_PLACEMENT3                   = StringDecoder.decode("");
    public static final String                          COIN_NATIVE_PLACEMENT                    = StringDecoder.decode("");
    public static final String                          COIN_NATIVE_PLACEMENT1                   = StringDecoder.decode("");
    public static final String                          COIN_NATIVE_PLACEMENT2                   = StringDecoder.decode("");
    public static final String                          COIN_NATIVE_PLACEMENT_TASK               = StringDecoder.decode("");
    public static final String                          COIN_PAGE_INTER_INTERSTITIAL_TASK        = StringDecoder.decode("");
    public static final String                          COIN_NATIVE_PLACEMENT_CORNUCOPIA         = StringDecoder.decode("");
    public static final String                          COIN_NATIVE_PLACEMENT_BALL               = StringDecoder.decode("");
    public static final String                          COIN_PAGE_INTER_INTERSTITIAL_BALL        = StringDecoder.decode("");
    public static final String                          COIN_REWARD_BALL                         = StringDecoder.decode("");

    /**
     * FROM_COIN_SHANHU_103 and FROM_COIN_SHANHU_134 are ordinary string fields like the rest; the
     * digits are part of their names and nothing in this class reads them as numbers.
     */
    public static final String                          PLACEMENT_COIN_SHANHU_TASK               = StringDecoder.decode("");
    public static final String                          PLACEMENT_COIN_SHANHU_WITHDRAW           = StringDecoder.decode("");
    public static final String                          FROM_COIN_SHANHU_103                     = StringDecoder.decode("");
    public static final String                          FROM_COIN_SHANHU_134                     = StringDecoder.decode("");

    /**
     * Adding a field to any group needs only a new declaration with its own decode call. Nothing
     * else in this class lists or counts the fields.
     */
    public static final String                          COIN_REWARD_ENVELOPES                    = StringDecoder.decode("");
    public static final String                          COIN_PAGE_INTER_INTERSTITIAL_ENVELOPES   = StringDecoder.decode("");
    public static final String                          COIN_NATIVE_ENVELOPES_SUCC               = StringDecoder.decode("");
    public static final String                          COIN_NATIVE_ENVELOPES_DIALOG             = StringDecoder.decode("");

    /**
     * The last decode-initialized fields; FEED_TYPES below is initialized after them, still within
     * the same static initializer.
     */
    public static final String                          IDIOM_NATIVE                             = StringDecoder.decode("");
    public static final String                          IDIOM_REWARD_REVIVE                      = StringDecoder.decode("");
    public static final String                          IDIOM_REWARD_FORCE                       = StringDecoder.decode("");
    public static final String                          IDIOM_REWARD_ANSWER                      = StringDecoder.decode("");
    public static final String                          IDIOM_REWARD_TASK_FINISH                 = StringDecoder.decode("");

    /**
     * Copies the reference held in LookupTables.feedTypes, not the elements, so both names point
     * at the same Set. Reading it here triggers initialization of LookupTables if that has not
     * happened yet. If LookupTables.feedTypes is later reassigned, this field keeps the set
     * captured when PriviTroConstant was initialized.
     */
    public static final Set<String> FEED_TYPES = LookupTables.feedTypes;

    /**
     * Unlike the strings, this is a compile-time constant, so javac copies its value into each
     * caller. Reading it does not initialize the class or run any decode call, and it can serve as
     * a switch case label. Changing the value requires recompiling every class that uses it.
     */
    public static final int ExternalTypePAGE_SHOW = 220044;

    /**
     * The private constructor, together with the final class, prevents instances and subclasses,
     * so the class is only ever a holder of static fields.
     */
    private PriviTroConstant() {
    }
}
