/*
 * Shows a splash image for three seconds, then hides and disposes it and builds the main window;
 * if the image fails to load, the splash is skipped.
 */
package View;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.UnsupportedLookAndFeelException;

public class Main
{	
	 public static void main(String args[]) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException, IOException  
	 {
		 
		/* LOAD THE SPLASHSCREEN */
		 ShadowedWindow dialog = null;
	     
		 try 
	     {
	    	 // Resolved relative to ShadowedWindow's package, so the image must sit beside that
	    	 // class.
	    	 BufferedImage image = ImageIO.read(ShadowedWindow.class.getResource("SplashScreen.png"));
	    	 dialog = new ShadowedWindow(image);
	    	 dialog.setVisible(true);
	    	 		            
	     } 
		 
		 catch(IOException e) 
		 {
	    	 e.printStackTrace();
	     }
	      
		/* PRESENT THE SPLASHSCREEN FOR 3 SECONDS */
		try 
		{
			 Thread.sleep(3000);
		} 
		catch (InterruptedException ex) {}
	 	
	     if (dialog != null)
	     {
	    	 dialog.setVisible(false);
	    	 dialog.dispose();
	     }
	     
		/* LOAD THE MAIN FRAME */
	    new GUIMainFrame();

	}

}
