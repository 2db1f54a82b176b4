/*
 * Holds one canvas's shapes in a wrapped list, plus static lists shared by the whole program;
 * because those lists are static, they are not written when an instance is serialized.
 */
package Model;

import View.CanvasPanel;

import java.io.Serializable;
import java.util.LinkedList;

public class Linked_Lists  implements Serializable{

	private static final long serialVersionUID = 1L;
	public static  LinkedList<Element> clipboard = new LinkedList<Element>();
	public static LinkedList<Element> colorPallette = new LinkedList<Element>();
	/**
	 * Group reads this list by the tabbed pane's selected index, so its order must follow the
	 * order of the tabs.
	 */
	public static LinkedList<CanvasPanel> canvasPanelsList = new LinkedList<CanvasPanel>();
	
	public LinkedList<Element> shapes;
	
	public Linked_Lists() {
		super();
		shapes= new LinkedList<Element>();
	}
	
	public void add(Element e){
		shapes.add(e);
	}
	
	public void remove(int index){
		shapes.remove(index);
	}
	
	public Element get(int index){
		return shapes.get(index);
	}
	
	public Element getLast(){
		return shapes.getLast();
	}
	
	public int size(){
		return shapes.size();
	}
	
	public boolean isEmpty() {
		return shapes.isEmpty();
	}
}
