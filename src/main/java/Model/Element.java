package Model;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * Base for every drawable. rectangle is always the normalised box of start and end, and
 * centerPoint is its truncated centre, which is also the rotation pivot.
 */
public abstract class Element implements Serializable {
		
    private static final long serialVersionUID = 1L;
    public final static Point origin = new Point();
    public static Color basicColor = new Color(46, 47, 48);
    protected boolean isSelected;
    protected String name;
    protected Color color;
    protected Point position;
    public Point groupedPosition;
    protected  int rotation;
    protected int strokeSize;
    /**
     * With the default of 0, the fill is fully transparent until setOpacity is called. The outline
     * is unaffected because it is drawn at alpha 1.
     */
    protected float opacity = 0f;
    protected Rectangle rectangle;
    public Point start;
    public Point end;
    protected Point centerPoint;
    /**
     * The zoom of the canvas, applied about the canvas origin before the other transforms.
     */
    protected Point2D.Float scale = new Point2D.Float(1, 1);
    public boolean isGroupEmpty;
    protected Point min = new Point();
    protected Point max = new Point();
    
    protected static AffineTransform groupTransform = new AffineTransform();
    
    public boolean isGrouped;
    protected AffineTransform grouped;
    
    public Rectangle leftTopCorner = new Rectangle();
    public Rectangle rightTopCorner = new Rectangle();
    public Rectangle leftBottomCorner = new Rectangle();
    public Rectangle rightBottomCorner = new Rectangle();

    public Element(Point start, Point end, Color c) {
        this.color = c;
        
        this.start = start;
        this.end = end;
        
        // Start (10,50) and end (40,20) give x 10, y 20, width 30, height 30.
        rectangle = new Rectangle(Math.min(start.x, end.x), Math.min(start.y, end.y), Math.abs(start.x - end.x), Math.abs(start.y - end.y));
        
        position = new Point();
        centerPoint = new Point((int)rectangle.getCenterX(), (int)rectangle.getCenterY());
        
        grouped = new AffineTransform();

    }

    public abstract void modify(Point start, Point last);
    
    public abstract void addChild(Element el);
    
    public abstract void removeChild(Element el);
    
    public abstract void UnGroup();
    
    public abstract Shape getSurroundingRect();
    
    public abstract void draw(Graphics2D g2D);

    /**
     * The transforms apply in order: scale, translate, rotate about centerPoint, then grouped.
     * getSurroundingRect must use the same order or the hit shape will drift from the drawing.
     */
    protected void draw(Graphics2D g2D, Shape element) {
        g2D.setComposite(makeComposite(opacity));

        AffineTransform old = g2D.getTransform();
        
        g2D.scale(scale.x, scale.y);
        g2D.translate(position.x, position.y);
        g2D.rotate(Math.toRadians(rotation), centerPoint.x, centerPoint.y);      
        g2D.transform(grouped);
        
        g2D.setPaint(color);

        g2D.fill(element);

        g2D.setPaint(new Color(0, 0, 0));
        // The outline and handles are always opaque, whatever the element's opacity.
        g2D.setComposite(makeComposite(1f));
        if (strokeSize >= 0) {
	        g2D.setStroke(new BasicStroke(strokeSize+1));
	        g2D.draw(element);
        }

        g2D.setPaint(new Color(0, 0, 0));
        g2D.setStroke(new BasicStroke(1));
        this.drawSurroundingRect(g2D);

        // Restoring the transform keeps each element's translate and rotate from leaking into the
        // next element drawn. Rendering hints and composite are not restored.
        g2D.setTransform(old);
    }

    
    /**
     * Returns the given shape in screen space, using the same transform chain as draw.
     */
    protected Shape getSurroundingRect(Shape shape) {
        AffineTransform tr = AffineTransform.getScaleInstance(scale.x, scale.y);
        AffineTransform translate = AffineTransform.getTranslateInstance(this.position.x, this.position.y);
        AffineTransform rotate = AffineTransform.getRotateInstance(Math.toRadians(this.rotation), centerPoint.x, centerPoint.y);
        tr.concatenate(translate);
        tr.concatenate(rotate);
        tr.concatenate(grouped);
        return tr.createTransformedShape(shape);
    }

    /**
     * The Point objects are stored as given, not copied, so later mutation of them by the caller
     * moves this element. The bounds and centre are recomputed in place.
     */
    protected void modifySurroundingRect(Point start, Point last) {
        this.start = start;
        this.end = last;
          
        rectangle.x = Math.min(start.x, last.x);
        rectangle.y = Math.min(start.y, last.y);
        rectangle.width = Math.abs(start.x - last.x);
        rectangle.height = Math.abs(start.y - last.y);
        centerPoint.x = (int)rectangle.getCenterX();
        centerPoint.y = (int)rectangle.getCenterY();       
    }

    public Point getCenterPoint() {
		return centerPoint;
	}

	/**
	 * This replaces the object; later bounds updates write into the new Point.
	 */
	public void setCenterPoint(Point value) {
		this.centerPoint = value;
	}

    /**
     * Gets the value of the opacity property.
     * 
     */
    public float getOpacity() {
        return opacity;
    }

    /**
     * Sets the value of the opacity property.
     * 
     */
    public void setOpacity(float value) {
        this.opacity = value;
    }

    /**
     * Gets the value of the strokeSize property.
     * 
     */
    public int getStrokeSize() {
        return strokeSize;
    }

    /**
     * Sets the value of the strokeSize property.
     * 
     */
    public void setStrokeSize(int value) {
        this.strokeSize = value;
    }

    /**
     * Gets the value of the rotation property.
     * 
     */
    public int getRotation() {
        return rotation;
    }

    /**
     * Sets the value of the rotation property.
     * 
     */
    public void setRotation(int value) {
        this.rotation = value;
    }
    
    /**
     * Gets the value of the position property.
     * 
     */
    public Point getPosition() {
        return position;
    }

    /**
     * Sets the value of the position property.
     * 
     */
    public void setPosition(int valueX, int valueY) {
        // This mutates the existing Point, so a reference taken from getPosition sees the change.
        this.position.x = valueX;
        this.position.y = valueY;
    }    
    
    /**
     * Gets the value of the scale property.
     * 
     */
    public Point2D.Float getScale() {
        return scale;
    }

    /**
     * Sets the value of the scale property.
     * 
     */
    public void setScale(float valueX, float valueY) {
        this.scale.x = valueX;
        this.scale.y = valueY;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String }
     *     
     */
    public String getName() {
        return name;
    }
    
    /**
     * Sets the value of the name property.
     * 
     */
    public void setName(String value) {
        this.name = value;
    }
    
    /**
     * alpha must lie in 0..1, or AlphaComposite.getInstance throws IllegalArgumentException.
     */
    protected AlphaComposite makeComposite(float alpha) {
        return(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
    }

    public void setSelected(boolean value) {
        this.isSelected = value; 
    }

    public boolean getSelected() {
        return isSelected; 
    }

    public void setColor(Color value) {
        this.color = value; 
    }
    
    public Color getColor() {
        return color; 
    }
    
    /**
     * Draws only while selected, in the caller's current transform, so the handles rotate with the
     * element. The handles are smoothed; the caller's hints are restored on return.
     */
    public void drawSurroundingRect(Graphics2D g2d) {
    	if (isSelected) {
    		RenderingHints oldHints = g2d.getRenderingHints();
    		RenderingHints rh = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    		rh.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    		rh.put(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_DEFAULT);
    		g2d.setRenderingHints(rh);

    		g2d.setPaint(new Color(111,141,172));
    		g2d.setStroke(new BasicStroke(1));
    		g2d.drawRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    		
    		g2d.setStroke(new BasicStroke(1));
    		// The extra oval is chosen by the display name string, so renaming an ellipse drops
    		// it. name must be non-null here.
    		if (this.name.equals("Елипса")) {
    			g2d.drawOval(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    		}
    		
    		 g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
    		//Point Of Rotation
    		g2d.setPaint(new Color(111,141,172));
    		g2d.fillOval((int)rectangle.getCenterX()-2, (int)rectangle.getCenterY()-2, 4, 4);
    		
    		// Corner handles
    		// The offset of 5 (half the handle size) centres each handle on its corner
    		g2d.setPaint(new Color(194,228,232));

    		g2d.fillOval(rectangle.x-5, rectangle.y-5, 10, 10);
    		// While rectangle matches start and end, min + width is the right edge and min +
    		// height the bottom edge of rectangle.
    		g2d.fillOval(Math.min(start.x, end.x) + rectangle.width-5, Math.min(start.y, end.y) + rectangle.height-5, 10, 10);
    		g2d.fillOval(rectangle.x-5, Math.min(start.y, end.y) + rectangle.height-5, 10, 10);
    		g2d.fillOval(Math.min(start.x, end.x) + rectangle.width-5, rectangle.y-5, 10, 10);
    		// Edge midpoint handles
    		// The offset of 4 (half the handle size) centres each handle on its edge
    		g2d.setPaint(new Color(193,242,247));

    		g2d.fillOval(rectangle.x-4, (int)(rectangle.getCenterY()-4), 8, 8);
    		g2d.fillOval((int)(rectangle.getCenterX()-4), rectangle.y-4, 8, 8);
    		g2d.fillOval((int)rectangle.getCenterX()-4, Math.min(start.y, end.y) + rectangle.height-4, 8, 8);
    		g2d.fillOval(Math.min(start.x, end.x) + rectangle.width-4, (int)rectangle.getCenterY()-4, 8, 8);
    		
    		
    		g2d.setPaint(new Color(111,141,172));
    		g2d.drawOval(rectangle.x-5, rectangle.y-5, 10, 10);
    		g2d.drawOval(Math.min(start.x, end.x) + rectangle.width-5, Math.min(start.y, end.y) + rectangle.height-5, 10, 10);
    		g2d.drawOval(rectangle.x-5, Math.min(start.y, end.y) + rectangle.height-5, 10, 10);
    		g2d.drawOval(Math.min(start.x, end.x) + rectangle.width-5, rectangle.y-5, 10, 10);
    		// Edge midpoint handle outlines

    		g2d.drawOval(rectangle.x-4, (int)(rectangle.getCenterY()-4), 8, 8);
    		g2d.drawOval((int)(rectangle.getCenterX()-4), rectangle.y-4, 8, 8);
    		g2d.drawOval((int)rectangle.getCenterX()-4, Math.min(start.y, end.y) + rectangle.height-4, 8, 8);
    		g2d.drawOval(Math.min(start.x, end.x) + rectangle.width-4, (int)rectangle.getCenterY()-4, 8, 8);
    		g2d.setRenderingHints(oldHints);
    	}
    }
}
