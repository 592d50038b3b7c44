/*
 * Contract for a screen that reloads its content each time its activity resumes.
 */
package unnamed;

/**
 * Brings a screen up to date when its activity resumes.
 */
public interface Refreshable
{
	void refresh( );
}
