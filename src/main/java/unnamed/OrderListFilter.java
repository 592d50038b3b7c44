/*
 * Carries one string of query parameters for a list request, starting empty rather than null.
 */
package unnamed;

import java.io.Serializable;

/**
 * The conditions a list screen asks its server for, as a query fragment.
 */
public class OrderListFilter implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String params = "";
}
