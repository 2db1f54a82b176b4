package Controller;

import Model.Linked_Lists;

import View.CanvasPanel;
import View.GUIMainFrame;
import View.NewCanvasDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Контролер на бутоните класове на табовете за рисуване
 * 
 *
 */
public class CloseTab_ActionListener implements ActionListener {
	
	private MenuAndToolbarAction menuAndToolbarAction;	
	private NewCanvasDialog newCanvasDialog;
	private CanvasPanel currentCanvas;
	private JComponent viewComponent;
	private JButton tabCloseButton;
	/**
	 * Set true when closing may continue to further tabs, false after a cancel or after one
	 * specific tab was closed.
	 */
	public boolean mainXpressed;
	
	public CloseTab_ActionListener(){
	}
	
	public CloseTab_ActionListener(MenuAndToolbarAction _menuAndToolbarAction){
		menuAndToolbarAction = _menuAndToolbarAction;
		// The action's field is overwritten by its next Open, so keep this tab's button.
		tabCloseButton = _menuAndToolbarAction.tabCloseButton;
	}
	
	public CloseTab_ActionListener(NewCanvasDialog _newCanvasDialog){
		newCanvasDialog = _newCanvasDialog;
	}
	
	 public void actionPerformed(ActionEvent ae) {    

			viewComponent = (JComponent)ae.getSource();
		 
		    if(this.menuAndToolbarAction != null){	 		      
		      System.out.println(": " + viewComponent);
		      System.out.println(": " + menuAndToolbarAction.tabCloseButton);
		      
	          if ( viewComponent == tabCloseButton) {	        
	             CloseTab();	            
	          }		         	
		    }		 
		    
		    if(newCanvasDialog != null){
		    	// 'X' close button of a canvas tab
		    	if ( viewComponent == newCanvasDialog.tabCloseButton) {  		    		
		    		CloseTab();
		          }		          
		    }		      
	}
	 
	 /**
	  * The canvas list and the tabs share one index order, so both are removed at i.
	  */
	 private void removeCanvasAndTab(int i){
		Linked_Lists.canvasPanelsList.remove(i);				
		GUIMainFrame.tabbedPane.removeTabAt(i);
		GUIMainFrame.indexOfTab--;
		
		// Проверка дали не е изтрит последния таб
		if(GUIMainFrame.tabbedPane.getTabCount() == 0){
			Linked_Lists.canvasPanelsList.clear();    
			GUIMainFrame.tabbedPane.removeAll();
			GUIMainFrame.indexOfTab = 0; //per iterator
			NewCanvasDialog.tabCounter = 0; //per total canvasses
		}
	 }

	public void CloseTab(){

         String command = "";
         // A null source selects close-all mode. Command "-2" then matches no tab, and
         // mainXpressed makes every tab match.
         JButton btn = (JButton) viewComponent;

         if( btn != null){
        	 mainXpressed = false;
        	 command = btn.getActionCommand();
         } else {
        	 command = "-2";
        	 mainXpressed = true;
         }
         
         // За затваряне на платното през иконата x   
         for(int i = (GUIMainFrame.tabbedPane.getTabCount()-1); i>=0; i--){
        	 
        	 JPanel pnl = (JPanel) GUIMainFrame.tabbedPane.getTabComponentAt(i);
        	 // The tab header's third child is taken as its close button, and its action command
        	 // identifies the tab.
        	 btn = (JButton) pnl.getComponent(2);
        	 String tabCommand = btn.getActionCommand();  
             
             if(command.equals(tabCommand) || mainXpressed) {
            	// tuka se setva za vsqko ot Canvassite4eta
  	               currentCanvas = Linked_Lists.canvasPanelsList.get(i);
            		Linked_Lists currentCanvasShapeList = currentCanvas.getShapeList();
			        
			        if(!currentCanvasShapeList.isEmpty()){
			        	
			        	// check current canvas for unsaved data on every tab closeing
			        	if(!currentCanvas.getIsCanvasSaved()){
			        		// call message for saving; the tab is shown, as Yes saves the selected tab
			        		 GUIMainFrame.tabbedPane.setSelectedIndex(i);
			        		 String tabName = currentCanvas.getNameofCanvas();			        		    
				             int result = JOptionPane.showConfirmDialog(null, 
				            		       "Запиши промените в Художник Про документ" 
				            		        + "\n" +"<html><b>"+" - "+'"' + tabName + '"' + "</b></html>" + " " 
				            		        +"преди да затвориш?", 
				            		       "Художник Про",
				 		           JOptionPane.YES_NO_CANCEL_OPTION,
				 		           JOptionPane.WARNING_MESSAGE);
				             
			                    if (result == JOptionPane.YES_OPTION) {
			                        // Create new instance and actionPerf
			                    	MenuAndToolbarAction methodCaller = new MenuAndToolbarAction();
			                    	methodCaller.SaveAsOnCloseActionPerformed();
			                    	
			                    	// If the Save As is cancelled, the tab stays open and
			                    	// mainXpressed is false.
			                    	if(methodCaller.cancel){
			                    		mainXpressed = false;
			                    		return;
			                    	}
			                    	
			                    	// Закриване на файла. Ако е отменено нищо не трябва да се затваря.
			                    	removeCanvasAndTab(i);
			                    	mainXpressed = true;
			                    	return;			                    	
			 
					         } else if (result == JOptionPane.NO_OPTION) {
					        	 removeCanvasAndTab(i);
					        	 mainXpressed = true;
					        	 return;				        	 
					         } else {
					        	 mainXpressed = false;
					        	 return;
					         }				             			             

			        	}else{			        		
			        		removeCanvasAndTab(i);
			        		mainXpressed = true;
			        		return;		        		
			        	}		        	

        		}else{ //if canvasex e bez risuvki
        			// An empty canvas closes without a prompt. In close-all mode the loop goes on
        			// to the next tab.
        			removeCanvasAndTab(i);
        			if(!mainXpressed) {
        				return;
        			}
        		}			        
            }
        }
    }
}
