/*
 * Elliptical element whose Ellipse2D is kept apart from Element's rectangle. modify must copy the
 * new bounds into it, or the drawn shape and its hit shape would keep the old size.
 */
package Model;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

public class Ellipse extends Element {
	private static final long serialVersionUID = 1L;
	private Ellipse2D.Double ellipse;
    
    public Ellipse(Point start, Point end, Color color) {
        super(start, end, color);
        // Element.drawSurroundingRect compares the name with this exact string to add an oval to
        // the selection frame.
        setName("Елипса");
        ellipse = new Ellipse2D.Double(Math.min(this.start.x, this.end.x), Math.min(this.start.y, this.end.y), 
        		Math.abs(this.start.x - this.end.x), Math.abs(this.start.y - this.end.y));
    }

    @Override
    public Shape getSurroundingRect() {
        return getSurroundingRect(this.ellipse.getBounds());
    }
    
    @Override
    public void draw(Graphics2D g2D) {
        draw(g2D, ellipse);
    }
    
    @Override
    public void modify(Point start, Point last) {
       modifySurroundingRect(start, last);
       ellipse.x = Math.min(this.start.x, end.x);
       ellipse.y = Math.min(this.start.y, end.y);
       ellipse.width = Math.abs(this.start.x - end.x);
       ellipse.height = Math.abs(this.start.y - end.y);
    }

	/**
	 * A single ellipse has no children, so the grouping calls do nothing.
	 */
	@Override
	public void addChild(Element el) {}

	@Override
	public void removeChild(Element el) {}

	@Override
	public void UnGroup(){}
}
