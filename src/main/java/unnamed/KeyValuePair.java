package unnamed;

import cn.zhui.client3507056.view.ActionView;

/**
 * The class of basic data type of key value pair
 */
public final class KeyValuePair
{
	public String key;

	public String value;

	/**
	 * The action view argument is accepted but not kept.
	 */
	public KeyValuePair( final ActionView actionView, final String key, final String value )
	{
		this.key = key;
		this.value = value;
	}
}
