/*
 * Callback with a single int, called with each new value of a range.
 */
package unnamed;

/**
 * Told each new value of a range.
 */
public interface RangeChangeListener
{
	void onChange( int value );
}
