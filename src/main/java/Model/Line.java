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
		// Only the end point is shifted by position; start is used as given.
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
		// Math.min(a - p, a + p) equals a - |p|. With start.x 50, position.x 10 or -10 both give
		// 40.
		line.x1 = Math.min(start.x - position.x, start.x + position.x);
		line.y1 = Math.min(start.y - position.y, start.y + position.y);
		line.x2 = Math.min(last.x - position.x, last.x + position.x);
		line.y2 = Math.min(last.y - position.y, last.y + position.y);
	}
}
