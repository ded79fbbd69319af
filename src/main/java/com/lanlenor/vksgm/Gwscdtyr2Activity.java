/*
 * Declares no members; all behaviour is inherited from RuqvajaqncActivity.
 */
package com.lanlenor.vksgm;

import com.valsatia.tetjah.RuqvajaqncActivity;

public class Gwscdtyr2Activity extends RuqvajaqncActivity {
}
