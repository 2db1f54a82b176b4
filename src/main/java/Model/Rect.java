/*
 * A rectangle shape with no geometry of its own: drawing, bounds and resizing all go through the
 * inherited rectangle field and its helpers, which modifySurroundingRect updates. The grouping
 * methods do nothing.
 */
package Model;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;

public class Rect extends Element{
	private static final long serialVersionUID = 1L;

	public Rect(Point start, Point end, Color color) {
		super(start, end, color);
		setName("Правоъгълник");
	}
	@Override
	public void UnGroup() {}
	@Override
	public void addChild(Element el) {}
	@Override
	public void removeChild(Element el) {}
	@Override
	public Shape getSurroundingRect(){
		return getSurroundingRect(rectangle.getBounds());
	}
	@Override
	public void draw(Graphics2D g2D) {
		draw(g2D, rectangle);
	}
	@Override
	public void modify(Point start, Point last) {
	    modifySurroundingRect(start, last);
	}
}
