/*
 * Holds one saved receiver of the user's orders; the strings start empty and the ids zero until
 * set.
 */
package unnamed;

import java.io.Serializable;

/**
 * A receiver of the user's orders: who, how to reach them and where. The region decides the
 * shipping fee.
 */
public class ReceiverInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Zero until set.
	 */
	public int id;

	public String name = "";

	/** The fixed-line number, with areaCode and phoneExt. */
	public String phone = "";

	public String mobile = "";

	public String address = "";

	/** Province, city, district and address, as the address screen joins them. */
	public String fullAddress = "";

	/**
	 * regionId and the province, city and district ids are separate numbers, each zero until set.
	 */
	public int regionId;

	public int provinceId;

	public int cityId;

	public int districtId;

	public String postCode = "";

	public String areaCode = "";

	public String phoneExt = "";

	/**
	 * Marks the receiver the user has chosen as default.
	 */
	public boolean isDefault;
}
