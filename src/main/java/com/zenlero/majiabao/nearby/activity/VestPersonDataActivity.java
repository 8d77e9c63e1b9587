/*
 * Shows its start extras as lines of text, through ExtrasActivity.
 */
package com.zenlero.majiabao.nearby.activity;

import com.zenlero.majiabao.common.base.ExtrasActivity;

public class VestPersonDataActivity extends ExtrasActivity {
}
