package Model;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Shape;

/**
 * Five-pointed star fitted into the rectangle of start and end. It draws through Element.draw, so
 * the grouped transforms do apply.
 */
public class Star extends Element {
	private static final long serialVersionUID = 1L;
	private Polygon star = new Polygon();

	public Star(Point start, Point end, Color color) {
		super(start, end, color);
		setName("Звезда");
		modify(start, end);
	}
	@Override
	public void UnGroup() {}
	@Override
	public void addChild(Element el) {}
	@Override
	public void removeChild(Element el) {}
	@Override
	public Shape getSurroundingRect(){
		return getSurroundingRect(star.getBounds());
	}
	@Override
	public void draw(Graphics2D g2D) {
		draw(g2D, star);
	}
	@Override
	public void modify(Point start, Point last) {
		modifySurroundingRect(start, last);
		star.reset();
		// Ten corners from the top point clockwise, outer and inner in turn. The unit star spans x
		// -0.951..0.951 and y -1..0.809, which is stretched onto rectangle.
		for (int i = 0; i < 10; i++) {
			double radius = (i % 2 == 0) ? 1 : 0.382;
			double angle = Math.toRadians(-90 + i * 36);
			double x = (radius * Math.cos(angle) + 0.951) / 1.902;
			double y = (radius * Math.sin(angle) + 1) / 1.809;
			star.addPoint(rectangle.x + (int)Math.round(x * rectangle.width), rectangle.y + (int)Math.round(y * rectangle.height));
		}
	}
}
