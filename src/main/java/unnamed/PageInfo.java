/*
 * Holds the paging data that comes with a list answer; the counts start at zero and the bounds as
 * empty strings until bound.
 */
package unnamed;

import java.io.Serializable;

/**
 * The paging of a list: how many pages and entries it has, and the lowest and highest of its
 * values.
 */
public class PageInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int pageCount;

	public int recordCount;

	/**
	 * The bounds are kept as strings, not numbers.
	 */
	public String minValue = "";

	public String maxValue = "";

	/** The page that the answer holds, from 1. */
	public int currentPage;
}
