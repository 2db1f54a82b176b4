/*
 * A straight-line shape whose Line2D is handed to the inherited draw and bounds helpers; the
 * grouping calls do nothing because a line holds no children.
 */
package Model;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.io.Serializable;

public class Line extends Element implements Serializable{
	private static final long serialVersionUID = 1L;
	private Line2D.Double line;
	
	public Line(Point start, Point end, Color color) {
		super(start, end, color);
		setName("Линия");
		line = new Line2D.Double(start, new Point(end.x-position.x, end.y-position.y));
	}
	@Override
	public void UnGroup() {}
	
	@Override
	public void addChild(Element el) {}
	@Override
	public void removeChild(Element el) {}
	
	@Override
	public Shape getSurroundingRect(){
		return getSurroundingRect(line.getBounds());
	}
	@Override
	public void draw(Graphics2D g2D) {
		draw(g2D, line);
	}
	@Override
	public void modify(Point start, Point last) {
	    modifySurroundingRect(start, last);
		// Both points are kept as offsets from position: position (10,5) and start (30,25) give
		// x1=20, y1=20.
		line.x1 = start.x - position.x;
		line.y1 = start.y - position.y;
		line.x2 = last.x - position.x;
		line.y2 = last.y - position.y;
	}
}
