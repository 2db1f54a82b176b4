/*
 * Paints a vertical hue strip 30 pixels wide, one row per step from y=20 to y=275, with shaded
 * caps above and below it in the hue-0 color. The static saturation and value set the color of
 * every row and are shared by all instances. Clicks and drags go to two separate listener objects.
 */
package View;

import Controller.ToolbarRightPanelListener;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

public class ColorPallettePanel extends JPanel {


	private static final long serialVersionUID = 1L;
	
	public static  float saturation = 1;
	public static float value = 1;

	ColorPallettePanel(){
		this.setBackground(new Color(240,240,255));
		addMouseListener(new ToolbarRightPanelListener(this));
		addMouseMotionListener(new ToolbarRightPanelListener(this));
	}
	
	public void generatePallette(Graphics g){
		// Hue is h/255: h=128 gives about 0.502, drawn at y=148.
		for (int h=0; h<=255; h++){
			float hue=h/(float)(255);
			// h=255 gives 1.0, which is folded to 0 so the last row matches the first.
			if (hue>=1) hue=0;
			g.setColor(Color.getHSBColor(hue, saturation, value));
			g.fillRect(0, h+20, 30, 1);
		}
		Graphics2D offgc = (Graphics2D)g;
		
		//up arrow
		offgc.setColor(new Color(130, 10, 20));
		offgc.fillRect(0, 0, 29, 4);
		offgc.setColor(new Color(155, 155, 155));
		offgc.drawRect(0, 0, 29, 6);
		offgc.setColor(new Color(230, 230, 230));
		offgc.drawLine(1, 3, 28, 3);
		offgc.drawLine(1, 4, 28, 4);
		offgc.setColor(new Color(235, 235, 235));
		offgc.drawLine(1, 6, 28, 6);
		// The top cap fades from transparent at y=0 to full color by y=15; hue 1 gives the same
		// color as hue 0.
		offgc.setPaint(new GradientPaint(	new Point(0, 0), new Color(0.0f, 0.0f, 0.0f, 0.0f), 
											new Point(0, 15),Color.getHSBColor(1, saturation, value)));
		offgc.fillRect(0, 0, 30, 20);
		
		//down arrow
		offgc.setColor(new Color(130, 10, 20));
		offgc.fillRect(0, 289, 29, 6);
		offgc.setColor(new Color(155, 155, 155));
		offgc.drawRect(0, 289, 29, 6);
		offgc.setColor(new Color(230, 230, 230));
		offgc.drawLine(1, 289, 28, 289);
		offgc.drawLine(1, 290, 28, 290);
		offgc.drawLine(1, 291, 28, 291);
		offgc.drawLine(1, 292, 28, 292);
		offgc.setPaint(new GradientPaint(	new Point(0, 280), Color.getHSBColor(1, saturation, value),
											new Point(0, 296), new Color(0.0f, 0.0f, 0.0f, 0.0f)));
		offgc.fillRect(0, 275, 30, 20);
	}
	
	@Override
	public void update (Graphics g){
		generatePallette(g);
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		update(g);
	}

}
