package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The stand-in server's pictures: each name is one solid colour, drawn at the size asked for, so
 * that different pictures look different.
 */
final class Images
{
	/** Size of a picture asked for without one. */
	private static final int SIZE = 120;

	static byte[ ] png( final String name, final int width, final int height ) throws IOException
	{
		final int w = width > 0 ? width : height > 0 ? height : SIZE;
		final int h = height > 0 ? height : w;
		final BufferedImage image = new BufferedImage( w, h, BufferedImage.TYPE_INT_RGB );
		final Graphics2D g = image.createGraphics( );
		g.setColor( Color.getHSBColor( ( name.hashCode( ) & 0xffff ) / 65535f, 0.55f, 0.85f ) );
		g.fillRect( 0, 0, w, h );
		g.dispose( );
		final ByteArrayOutputStream out = new ByteArrayOutputStream( );
		ImageIO.write( image, "png", out );
		return out.toByteArray( );
	}
}
