/*
 * Shows the extras it was started with, as every ExtrasActivity does.
 */
package com.zenlero.majiabao.common.activity;

import com.zenlero.majiabao.common.base.ExtrasActivity;

public class VestFeedbackActivity extends ExtrasActivity {
}
