/*
 * Shows its start extras as text, as every ExtrasActivity does.
 */
package swb.jqp.ab;

import com.zenlero.majiabao.common.base.ExtrasActivity;

public class KV extends ExtrasActivity {
}
