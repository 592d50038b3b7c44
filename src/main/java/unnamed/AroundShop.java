/*
 * A plain serializable record of a nearby shop, used both for a row of the nearby list and for the
 * shop's detail. Every string starts as '', so none is null before it is set.
 */
package unnamed;

import java.io.Serializable;

/**
 * A shop near the user: a row of the nearby list, and the shop's detail.
 */
public class AroundShop implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** The id of the shop's location, which its detail is asked by. */
	public int id;

	public String name = "";

	public String imageUrl = "";

	public String businessHours = "";

	/** How far it is, as the server writes it, e.g. "1.2km". */
	public String distance = "";

	public String address = "";

	public String phone = "";

	/** 1: the shop gives a discount, which shows the "折" badge. */
	public int discountType;

	public String discountText = "";

	/** The shop's page, which its detail shows. */
	public String detailUrl = "";
}
