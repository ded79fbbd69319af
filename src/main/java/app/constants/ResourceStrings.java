/*
 * Exposes two public string tables whose entries are produced by StringDecoder.decode when the
 * class is first initialized. A static block runs a long series of decode calls first, and only
 * then are firstTable and secondTable built, each from four further decode calls. Nothing here is
 * computed lazily: everything happens once, in source order, the first time the class is
 * initialized.
 */
package app.constants;

import com.vallelia.cleaner.StringDecoder;

public class ResourceStrings {

  static {
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
  }

  /**
   * Holds four entries in the order listed; final fixes only the array reference, so any caller
   * can still overwrite an element and every other reader of this shared array would see the
   * change.
   */
  public static final String[] firstTable = new String[]{
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
  };


  /**
   * Built after firstTable, following source order, with four entries and the same rule that its
   * elements stay writable.
   */
  public static final String[] secondTable = new String[]{
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
      StringDecoder.decode(""),
  };
}
