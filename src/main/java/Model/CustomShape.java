/*
 * Draws an oval spanning the start and end points, filled in its colour. When the stroke size is
 * not negative, it is outlined in black with two lines from the centre, down-right and down-left,
 * and one vertical line through the full height. It uses Element's transform order so that
 * getSurroundingRect, which transforms the stored rectangle's bounds, matches the drawing. modify
 * only updates that rectangle, start and end, which is all draw reads.
 */
package Model;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.io.Serializable;

public class CustomShape extends Element implements Serializable {
	private static final long serialVersionUID = 1L;

	public CustomShape(Point start, Point end, Color color) {
		super(start, end, color);
		setName("Форма");
	}

	@Override
	public Shape getSurroundingRect() {
		return getSurroundingRect(super.rectangle.getBounds());
	}

	@Override
	public void draw(Graphics2D g2D) {
		  // Opacity starts at 0 in Element, so the fill is invisible until setOpacity raises it.
		  // The outline is drawn at full opacity afterwards.
		  g2D.setComposite(makeComposite(opacity));
		  
		  AffineTransform old = g2D.getTransform();
		  
		  g2D.scale(scale.x, scale.y);
		  g2D.translate(position.x, position.y); 
		  g2D.rotate(Math.toRadians(rotation), centerPoint.x, centerPoint.y);
		  g2D.transform(grouped);
		
		  g2D.setPaint(color);       
		  g2D.fillOval(Math.min(start.x, end.x), Math.min(start.y, end.y), Math.abs(start.x - end.x), Math.abs(start.y - end.y));
		  
		  g2D.setPaint(new Color(0, 0, 0));
		  g2D.setComposite(makeComposite(1f));
		  if (strokeSize >= 0) {
		  	g2D.setStroke(new BasicStroke(strokeSize+1));
		  	
          	g2D.drawOval(Math.min(start.x, end.x), Math.min(start.y, end.y), Math.abs(start.x - end.x), Math.abs(start.y - end.y));
          	
          	int lineStartX = (int)rectangle.getCenterX();
            int lineStartY = (int)rectangle.getCenterY();
            // Half the width is an integer division done before the cosine. For a rectangle at (0,
            // 0) sized 100 by 60, the centre is (50, 30) and the 45° end is (85, 51). At 135° the
            // cosine is negative, which gives (15, 51).
            int lineEndX = lineStartX + (int)(rectangle.width / 2 * Math.cos(Math.toRadians(45.0)));
			int lineEndY = lineStartY + (int)(rectangle.height / 2 * Math.sin(Math.toRadians(45.0)));
            g2D.drawLine(lineStartX, lineStartY, lineEndX, lineEndY);
           
            lineStartX = (int)rectangle.getCenterX();
            lineStartY = (int)rectangle.getCenterY();
            lineEndX = lineStartX + (int)(rectangle.width / 2 * Math.cos(Math.toRadians(135.0)));
			lineEndY = lineStartY + (int)(rectangle.height / 2 * Math.sin(Math.toRadians(135.0)));
            g2D.drawLine(lineStartX, lineStartY, lineEndX, lineEndY);
            
            g2D.drawLine((int)rectangle.getCenterX(), rectangle.y, (int)rectangle.getCenterX(), rectangle.y + rectangle.height);
		  }
		  
          this.drawSurroundingRect(g2D);
          
          g2D.setTransform(old);
	}

	@Override
	public void modify(Point start, Point last) {
    	modifySurroundingRect(start, last);
    }

	@Override
	public void addChild(Element el) {}

	@Override
	public void removeChild(Element el) {}

	@Override
	public void UnGroup(){}
}
