/*
 * Routes menu and toolbar commands of a tabbed vector editor to handlers that act on the canvas of
 * the selected tab. Each handler uses the tabbed pane's selected index as a position in
 * Linked_Lists.canvasPanelsList, so tabs and list entries must stay in the same order. Canvases
 * are stored as serialized CanvasPanel objects in .ved files, and opening one builds a new tab
 * whose close button is wired to CloseTab_ActionListener. Cut, copy and paste share the static
 * Linked_Lists.clipboard, while two static flags link copying, new-canvas creation and
 * paste-in-new-canvas. Save failures and a cancelled close-time save set the public cancel flag
 * for callers.
 */
package Controller;

import Model.Element;
import Model.Group;
import Model.Linked_Lists;
import Model.ObjectCloner;

import View.AlphaVersionDialog;
import View.CanvasPanel;
import View.CloseTabIcon;
import View.GUIMainFrame;
import View.NewCanvasDialog;
import View.ToolbarTopPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The GUIMainFrame constructor fills only menu and the ToolbarTopPanel constructor fills only
 * toolbar; actionPerformed tests whichever one is non-null.
 */
public class MenuAndToolbarAction implements ActionListener, ItemListener{
	private GUIMainFrame menu;
	private ToolbarTopPanel toolbar;
	
	private JComponent viewComponent;
	/**
	 * Scratch state that most handlers overwrite with the selected tab's index and canvas before
	 * they use it.
	 */
	private int selectedTabIndex;
	private CanvasPanel currentCanvas;
	
	public NewCanvasDialog newCanvasDialog;
	/**
	 * Set to true by saveFailed and by cancelling the close-time save dialog; nothing in this
	 * class sets it back to false.
	 */
	public boolean cancel;
	
	/**
	 * These hold the wrapper components that OpenActionPerformed built most recently.
	 */
	private JPanel InnerTabPanel, OuterTabPanel;
	private JScrollPane scrollPane;
	public JButton tabCloseButton;
	
	/**
	 * These are static, so the menu instance and the toolbar instance see the same values. A copy
	 * made from the toolbar therefore still enables paste-in-new-canvas from the menu.
	 */
	private static boolean isCreatedNewCanvasDialog, isCopyCalled;
	
	/**
	 * Leaves both menu and toolbar null, so actionPerformed dispatches nothing; the public save
	 * and exit methods still work on such an instance.
	 */
	public MenuAndToolbarAction(){}
	
	public MenuAndToolbarAction(GUIMainFrame _menu){
		menu = _menu;
	}
	
	public MenuAndToolbarAction(ToolbarTopPanel _toolbar){
		toolbar = _toolbar;
	}
	
	@Override
	public void itemStateChanged(ItemEvent ie) {
		// A combo box change fires one DESELECTED event and one SELECTED event; this filter runs
		// the toggle once per change.
		if(ie.getStateChange() == ItemEvent.SELECTED){
			aliasingOnOff();
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		// Sources are compared by reference against each known item, so a component that is not
		// registered in menu or toolbar is ignored.
		viewComponent = (JComponent) ae.getSource();
		
		if(menu!=null){
			if(viewComponent == menu.NewCanvas){
				NewCanvasActionPerformed();
			}
			if(viewComponent == menu.Open){
				OpenActionPerformed();
			}
			
			if(viewComponent == menu.Save){
				SaveActionPerformed();
			}
			if(viewComponent == menu.SaveAs){
				SaveAsActionPerformed();
			}
			if(viewComponent == menu.Close){
				CloseActionPerformed();
			}
			if(viewComponent == menu.ChangeBackground){
				ChangeBackgroundActionPerformed();
			}
			if(viewComponent == menu.Print){
				PrintActionPerformed();
			}
			if(viewComponent == menu.Exit){
				ExitActionPerformed();
			}
			if(viewComponent == menu.Undo){
				UndoActionPerformed();
			}
			if(viewComponent == menu.Redo){
				RedoActionPerformed();
			}
			if(viewComponent == menu.Cut){
				CutActionPerformed();
			}
			if(viewComponent == menu.Copy){
				CopyActionPerformed();
			}
			if(viewComponent == menu.Paste){
				PasteActionPerformed();
			}
			if(viewComponent == menu.PasteInNewCanvas){
				PasteInNewCanvasActionPerformed();
			}
			if(viewComponent == menu.Delete){
				DeleteActionPerformed();
			}
			if(viewComponent == menu.SelectAll){
				SelectAllActionPerformed();
			}
			if(viewComponent == menu.DeSelectAll){
				DeSelectAllActionPerformed();
			}
			if(viewComponent == menu.Group){
				GroupActionPerformed();
			}
			if(viewComponent == menu.UnGroup){
				UnGroupActionPerformed();
			}
			if(viewComponent == menu.ZoomIn){
				ZoomInActionPerformed();
			}
			if(viewComponent == menu.ZoomOut){
				ZoomOutActionPerformed();
			}
			if(viewComponent == menu.ZoomToWindow){
				ZoomToWindowActionPerformed();
			}
			if(viewComponent == menu.ZoomToActualSize){
				ZoomToActualSizeActionPerformed();
			}
			if(viewComponent == menu.Help){
				HelpActionPerformed();
			}
			if(viewComponent == menu.About){
				AboutActionPerformed();
			}
		
		}
		// The toolbar maps a subset of the menu's commands onto the same handlers.
		if(toolbar!=null){
			if(viewComponent == toolbar.NewCanvas){
				NewCanvasActionPerformed();
			}
			if(viewComponent == toolbar.Open){
				OpenActionPerformed();
			}
			if(viewComponent == toolbar.Save){
				SaveActionPerformed();
			}
			if(viewComponent == toolbar.Print){
				PrintActionPerformed();
			}
			if(viewComponent == toolbar.Undo){
				UndoActionPerformed();
			}
			if(viewComponent == toolbar.Redo){
				RedoActionPerformed();
			}
			if(viewComponent == toolbar.Cut){
				CutActionPerformed();
			}
			if(viewComponent == toolbar.Copy){
				CopyActionPerformed();
			}
			if(viewComponent == toolbar.Paste){
				PasteActionPerformed();
			}
			if(viewComponent == toolbar.Delete){
				DeleteActionPerformed();
			}
			if(viewComponent == toolbar.DeSelectAll){
				DeSelectAllActionPerformed();
			}
			if(viewComponent == toolbar.Group){
				GroupActionPerformed();
			}
			if(viewComponent == toolbar.UnGroup){
				UnGroupActionPerformed();
			}
			if(viewComponent == toolbar.ZoomIn){
				ZoomInActionPerformed();
			}
			if(viewComponent == toolbar.ZoomOut){
				ZoomOutActionPerformed();
			}
		}
	}
	
	private void NewCanvasActionPerformed(){
		newCanvasDialog = new NewCanvasDialog(GUIMainFrame.mainFrame, true);
		// Records that a new-canvas dialog was created, so PasteInNewCanvasActionPerformed knows
		// it can paste afterwards.
		isCreatedNewCanvasDialog = true;
	}
	
	private void OpenActionPerformed(){
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileFilter(new FileNameExtensionFilter("Vector Editor Data (*.ved)", "ved"));
		
		// A null parent makes JFileChooser place the dialog without tying it to a window; only
		// APPROVE_OPTION continues.
		int rVal = fileChooser.showOpenDialog(null);
		if (rVal == JFileChooser.APPROVE_OPTION) {
			
			CanvasPanel canvas;
			
			// This outer catch handles every failure below with one error dialog. That covers the
			// rethrown read errors and a ClassCastException when the file holds something other
			// than a CanvasPanel.
			try{  
				ObjectInputStream ois = null;
				try {
					ois = new ObjectInputStream(new FileInputStream(fileChooser.getSelectedFile()));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					// Deserializes the whole canvas object graph, including its shape list.
					canvas = (CanvasPanel) ois.readObject();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					throw e;
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}

				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				String filename = fileChooser.getSelectedFile().getName();
				String filePath = fileChooser.getSelectedFile().getPath();
				
				// The loaded canvas matches the file on disk, so it starts out marked as saved.
				canvas.setIsCanvasSaved(true);
				//check if a tab for the already saved file exits. If not create one, otherwise select it
				boolean tabExist = false;
				
				// Paths are compared by exact string equality with the path stored at save time,
				// so the same file reached through a differently spelled path opens a second tab.
				for (int i = 0; i <= Linked_Lists.canvasPanelsList.size()-1; i++) {
					currentCanvas = Linked_Lists.canvasPanelsList.get(i);
					
					if(filePath.equals(currentCanvas.getSavedPath())){
						tabExist = true;
						break;
					}
				}
				
				if(!tabExist){
					GUIMainFrame.indexOfTab++;
					
					// The bordered inner panel holds the canvas. The outer panel, with its default
					// layout, keeps the canvas at its preferred size instead of stretching it, so
					// the scroll pane scrolls once the canvas is larger than the view.
					InnerTabPanel = new JPanel();
					InnerTabPanel.setBorder(BorderFactory.createLineBorder(Color.black));
					InnerTabPanel.setLayout(new BoxLayout(InnerTabPanel, BoxLayout.PAGE_AXIS));
					InnerTabPanel.add(canvas);
					
					OuterTabPanel = new JPanel();
					OuterTabPanel.add(InnerTabPanel, new GridBagConstraints());
					
					scrollPane = new JScrollPane(OuterTabPanel);
					// Each arrow or wheel step scrolls 35 pixels in either direction.
					scrollPane.getVerticalScrollBar().setUnitIncrement(35);
					scrollPane.getHorizontalScrollBar().setUnitIncrement(35);
					
					// The title is null because the custom tab component set below provides the
					// visible name.
					GUIMainFrame.tabbedPane.addTab(null, scrollPane);
					
					//JTabbedPane tab name
					JLabel tabNameLabel = new JLabel(filename);
					tabNameLabel.setFont(new Font("Lucida", Font.BOLD, 11));
					
					tabCloseButton = new JButton();
					// The shared NewCanvasDialog.tabCounter gives each close button a distinct
					// action command; for example, a counter of 3 yields "3" and then becomes 4.
					tabCloseButton.setActionCommand(""+NewCanvasDialog.tabCounter);
					NewCanvasDialog.tabCounter++;
					// Passes this instance so the close listener can reach its public members.
					tabCloseButton.addActionListener(new CloseTab_ActionListener(this));
					Dimension dim = new Dimension (20, 20);
					tabCloseButton.setPreferredSize(dim);
					tabCloseButton.setMaximumSize(dim);
					tabCloseButton.setBackground(new Color (200, 200, 200));
					tabCloseButton.setContentAreaFilled(false);
					
					// The icon is dark grey normally, black while pressed and red under the mouse.
					tabCloseButton.setIcon(new CloseTabIcon(new Color (59, 59, 59)));
					tabCloseButton.setPressedIcon(new CloseTabIcon(new Color(0, 0, 0)));
					tabCloseButton.setRolloverIcon(new CloseTabIcon(new Color(200, 0, 0)));
					
					JPanel tabNamePanel = new JPanel();
					tabNamePanel.setLayout(new BoxLayout(tabNamePanel, BoxLayout.X_AXIS));
					tabNamePanel.setOpaque(false);
					
					tabNamePanel.add(tabNameLabel);
					tabNamePanel.add(Box.createRigidArea(new Dimension(7,0)));
					tabNamePanel.add(tabCloseButton);
					
					// The new tab is the last one, so its index is the tab count minus one.
					GUIMainFrame.tabbedPane.setTabComponentAt(GUIMainFrame.tabbedPane.getTabCount()-1, tabNamePanel);
					// The canvas is appended to the end of the list just after this, so its list
					// index equals the new tab index and the two stay aligned.
					GUIMainFrame.tabbedPane.setSelectedIndex(GUIMainFrame.tabbedPane.getTabCount()-1);
					System.out.println("Created Tab Index: "+GUIMainFrame.tabbedPane.getSelectedIndex());
					
					//add opened file to the Canvas panel list
					Linked_Lists.canvasPanelsList.add(canvas);
				}else{
					// For an already open file, the list index found here is used directly as the
					// tab index, which relies on the two staying aligned.
					for (int i = 0; i <= Linked_Lists.canvasPanelsList.size()-1; i++) {
						currentCanvas = Linked_Lists.canvasPanelsList.get(i);
						
						if(filePath.equals(currentCanvas.getSavedPath())){
							GUIMainFrame.tabbedPane.setSelectedIndex(i);
							break;
						}
					}
				}
			}catch(Exception e){
				String err = "Error while reading file: \n<html><b>"+fileChooser.getSelectedFile()+"</b></html>";
				JOptionPane.showMessageDialog(GUIMainFrame.mainFrame, err, "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	private void SaveActionPerformed(){
		// Two modes: a canvas never written to a file gets a save dialog, and one that already has
		// a file is overwritten silently at its stored path.
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if(selectedTabIndex>=0){
			currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		}else{
			return;
		}
		
		if(!currentCanvas.getIsFileSaved()){
			
			selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
			if(selectedTabIndex>=0){
				currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
			}else{
				return;
			}
			
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setDialogTitle("Save");
			fileChooser.setFileFilter(new FileNameExtensionFilter("Vector Editor Data (*.ved)", "ved"));
			// The suggested file name is the canvas name plus ".ved".
			fileChooser.setSelectedFile(new File(currentCanvas.getNameofCanvas()+".ved"));
			
			//get the name of the file
		    String filename = fileChooser.getSelectedFile().getName();
		    // The tab name is taken from the suggested name before the dialog opens, not from the
		    // name the user finally picks.
		    currentCanvas.setNameOfTab(filename);
		    
		    //update the tab name
			JLabel tabNameLabel = new JLabel(filename);
			tabNameLabel.setFont(new Font("Lucida", Font.BOLD, 11));
			
			JPanel tabNamePanel = new JPanel();
			tabNamePanel.setLayout(new BoxLayout(tabNamePanel, BoxLayout.X_AXIS));
			tabNamePanel.setOpaque(false);
			
			tabNamePanel.add(tabNameLabel);
			tabNamePanel.add(Box.createRigidArea(new Dimension(7,0)));
		
			// setName changes the Component name property of the existing tab component;
			// revalidate and repaint then refresh the pane.
			GUIMainFrame.tabbedPane.getTabComponentAt(GUIMainFrame.tabbedPane.getSelectedIndex()).setName(filename);
			GUIMainFrame.tabbedPane.revalidate();
			GUIMainFrame.tabbedPane.repaint();
			
			int rVal = fileChooser.showSaveDialog(null);
			if (rVal == JFileChooser.APPROVE_OPTION) {
				String fileNameAndPath = fileChooser.getSelectedFile().getPath();
				
				//auto check an extension of the file if it is not there, add it automatically
				if(!fileNameAndPath.endsWith(".ved")) {
					// For example, "drawing" becomes "drawing.ved", while "drawing.ved" is left
					// unchanged.
					fileNameAndPath = fileNameAndPath+".ved";
				}
				
				String fileName = fileChooser.getSelectedFile().getName();
				// The stored file name comes straight from the chooser, so it lacks ".ved" when
				// the user typed a name without it.
				currentCanvas.setSavedFileName(fileName);
				
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(fileNameAndPath);
				} catch (FileNotFoundException e1) {
					// On failure the flags stay as they were, so the next Save still prompts for a
					// file.
					saveFailed(fileNameAndPath);
					return;
				}
				
				try {
					ObjectOutputStream objectOutputStream = new ObjectOutputStream(fos);
					// The absolute path is set before writing, so the serialized canvas carries
					// it. OpenActionPerformed later compares against this path.
					currentCanvas.setSavedPath(new File(fileNameAndPath).getAbsolutePath());
					System.out.println(currentCanvas.getSavedPath());
					objectOutputStream.writeObject(currentCanvas);
					objectOutputStream.close();
					currentCanvas.setIsCanvasSaved(true);
				} catch (IOException e) {
					saveFailed(fileNameAndPath);
					return;
				}
				
				// setIsFileSaved switches every later Save to the silent overwrite branch;
				// setIsCanvasSaved only records that the content matches the file.
				currentCanvas.setIsFileSaved(true);
			}
		}else if(currentCanvas.getIsFileSaved()){
			FileOutputStream fos = null;
			try {
				// Opening a FileOutputStream on an existing path truncates it, so the old file
				// contents are replaced.
				fos = new FileOutputStream(currentCanvas.getSavedPath());
			} catch (FileNotFoundException e) {
				saveFailed(currentCanvas.getSavedPath());
				return;
			}
			try {
				ObjectOutputStream objectOutputStream = new ObjectOutputStream(fos);
				objectOutputStream.writeObject(currentCanvas);
				objectOutputStream.close();
				System.out.println("File saved to: "+currentCanvas.getSavedPath());
				currentCanvas.setIsCanvasSaved(true);
			} catch (IOException e) {
				saveFailed(currentCanvas.getSavedPath());
			}
		}
	}
	
	private void SaveAsActionPerformed(){
		// Always shows the dialog, even when the canvas already has a file. On success it sets
		// both saved flags and points later plain Saves at the new path.
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if(selectedTabIndex>=0){
			System.out.println(selectedTabIndex);
			currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		}else{
			return;
		}
		
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setFileFilter(new FileNameExtensionFilter("Vector Editor Data (*.ved)", "ved"));
			fileChooser.setDialogTitle("Save As...");
			fileChooser.setSelectedFile(new File(currentCanvas.getNameofCanvas()+".ved"));
			
			int rVal = fileChooser.showSaveDialog(null);
			if (rVal == JFileChooser.APPROVE_OPTION) {
				String fileNameAndPath = fileChooser.getSelectedFile().getPath();
				
				if(!fileNameAndPath.endsWith(".ved")) {
					fileNameAndPath = fileNameAndPath+".ved";
				}
				
				String fileName = fileChooser.getSelectedFile().getName();
				currentCanvas.setSavedFileName(fileName);
				
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(fileNameAndPath);
				} catch (FileNotFoundException e1) {
					saveFailed(fileNameAndPath);
					return;
				}
				
				try {
					ObjectOutputStream objectOutputStream = new ObjectOutputStream(fos);
					currentCanvas.setSavedPath(new File(fileNameAndPath).getAbsolutePath());
					objectOutputStream.writeObject(currentCanvas);
					objectOutputStream.close();
					currentCanvas.setIsFileSaved(true);
					currentCanvas.setIsCanvasSaved(true);
				} catch (IOException e) {
					saveFailed(fileNameAndPath);
				}
			}
	}
	
	/**
	 * Called from outside this class when a tab is closing. It prompts only when the canvas has
	 * unsaved changes, and it writes the file the same way SaveAs does.
	 */
	public void SaveAsOnCloseActionPerformed(){
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if(selectedTabIndex>=0){
			currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		}else{
			return;
		}
		
		if(!currentCanvas.getIsCanvasSaved()){
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setFileFilter(new FileNameExtensionFilter("Vector Editor Data (*.ved)", "ved"));
			fileChooser.setDialogTitle("Save As...");
			fileChooser.setSelectedFile(new File(currentCanvas.getNameofCanvas()+".ved"));
			
			int rVal = fileChooser.showSaveDialog(null);
			if (rVal == JFileChooser.APPROVE_OPTION) {
				String fileNameAndPath = fileChooser.getSelectedFile().getPath();
				
				if(!fileNameAndPath.endsWith(".ved")) {
					fileNameAndPath = fileNameAndPath+".ved";
				}
				
				String fileName = fileChooser.getSelectedFile().getName();
				currentCanvas.setSavedFileName(fileName);
				
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(fileNameAndPath);
				} catch (FileNotFoundException e1) {
					saveFailed(fileNameAndPath);
					return;
				}
				
				try {
					ObjectOutputStream objectOutputStream = new ObjectOutputStream(fos);
					currentCanvas.setSavedPath(new File(fileNameAndPath).getAbsolutePath());
					objectOutputStream.writeObject(currentCanvas);
					objectOutputStream.close();
				} catch (IOException e) {
					saveFailed(fileNameAndPath);
				}
			}else if(rVal == JFileChooser.CANCEL_OPTION) {
				cancel = true;
			}
		}
	}
	
	/**
	 * Tells the user that the file could not be written and cancels the save, so a tab being
	 * closed stays open.
	 */
	private void saveFailed(String fileNameAndPath){
		// JOptionPane splits the message at the newline, and the second line starts with <html>,
		// so the path is shown in bold.
		String err = "Error while writing file: \n<html><b>"+fileNameAndPath+"</b></html>";
		JOptionPane.showMessageDialog(GUIMainFrame.mainFrame, err, "Error", JOptionPane.ERROR_MESSAGE);
		cancel = true;
	}
	
	private void CloseActionPerformed(){
		//press the X button of the selected tab
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		// Reuses the tab's own close logic by clicking its button. The tab component is assumed to
		// be a panel whose child at index 2 is that button, after the label and the spacer.
		if(selectedTabIndex>=0){
			((JButton)((JPanel)GUIMainFrame.tabbedPane.getTabComponentAt(selectedTabIndex)).getComponent(2)).doClick();
		}
	}
	
	private void ChangeBackgroundActionPerformed(){
		//get the selected tab index for the selected tab
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if(selectedTabIndex>=0){
			//get the current selected panel
			currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		}else{
			return;
		}
		
		
        final JColorChooser chooser = new JColorChooser();
        
        // The chooser opens on a medium grey, with components of 150 each.
        chooser.setColor(150, 150, 150);
        
        JLabel previewLabel = new JLabel("Selected Color");
        previewLabel.setFont(new Font("Serif", Font.BOLD, 48));
        previewLabel.setMinimumSize(new Dimension(400, 200));
        previewLabel.setOpaque(true);
        previewLabel.setBackground(new Color(250, 250, 250));
        previewLabel.setSize(previewLabel.getPreferredSize());
        previewLabel.setBorder(BorderFactory.createLoweredBevelBorder());
        
        chooser.setPreviewPanel(previewLabel); //setting preview panel
        
        // Runs only when OK is pressed. It turns off canvas transparency, applies the chosen color
        // and repaints.
        ActionListener okActionListener = new ActionListener() { 
        	public void actionPerformed(ActionEvent e) {
        		currentCanvas.isTransparentSelected = false;
        		currentCanvas.canvasColor = chooser.getColor();
        		currentCanvas.repaint();
        	}
        };
        
        ActionListener cancelActionListener = new ActionListener() { 
        	public void actionPerformed(ActionEvent actionEvent) {}
        };
        
        // Keeps only the one chooser panel that NewCanvasDialog.findPanel locates by class name,
        // hiding the other standard tabs.
        final AbstractColorChooserPanel[] newPanels = new AbstractColorChooserPanel[1];
        newPanels[0] = NewCanvasDialog.findPanel(chooser, "javax.swing.colorchooser.ColorChooserPanel");
        chooser.setChooserPanels(newPanels);
        
        // The dialog is modal, so setVisible blocks until it closes and currentCanvas still refers
        // to the canvas chosen above.
        JDialog dialog = JColorChooser.createDialog(GUIMainFrame.mainFrame, "Choose Color", true, chooser, okActionListener, cancelActionListener);
        dialog.setVisible(true);
	}
	
	private void PrintActionPerformed(){
		// Print, Undo, Redo, the two zoom-to commands and Help only show this placeholder dialog.
		// The reference itself is unused, so the annotation silences that warning.
		@SuppressWarnings("unused")
		AlphaVersionDialog ver = new AlphaVersionDialog(GUIMainFrame.mainFrame, true);
	}
	
	public void ExitActionPerformed() {
		// With no canvases open, the program exits at once without any prompt.
		if(!Linked_Lists.canvasPanelsList.isEmpty()){
			CloseTab_ActionListener action = new CloseTab_ActionListener();
			
			System.out.println(Linked_Lists.canvasPanelsList.size());
			int size = Linked_Lists.canvasPanelsList.size();
			
			// Each pass asks the listener to close one tab. The loop makes up to size + 1 calls,
			// for example three for two tabs, and stops as soon as mainXpressed turns false after
			// a call. The program exits only if it is still true at the end.
			for (int i = 0; i <= size; i++) {
				action.CloseTab();
				if(!action.mainXpressed) break;
			}
			if(action.mainXpressed)	System.exit(0);
		}else System.exit(0);
	}
	
	private void UndoActionPerformed(){
		@SuppressWarnings("unused")
		AlphaVersionDialog ver = new AlphaVersionDialog(GUIMainFrame.mainFrame, true);
	}
	
	private void RedoActionPerformed(){
		@SuppressWarnings("unused")
		AlphaVersionDialog ver = new AlphaVersionDialog(GUIMainFrame.mainFrame, true);
	}
	
	private void CutActionPerformed(){
		//get the selected tab index for the selected tab
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if(selectedTabIndex>=0){
			//get the current selected panel
			currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		}else{
			return;
		}
		
		// Cut replaces whatever was on the clipboard rather than adding to it.
		Linked_Lists.clipboard.clear();
		
		//move the selected shapes from the canvas to the clipboard
		for (int j = currentCanvas.getShapeList().size()-1; j >= 0; j--) {
			Element shape = currentCanvas.getShapeList().get(j);
			
			if(shape.getSelected()){
				Linked_Lists.clipboard.add(currentCanvas.getShapeList().get(j));
				currentCanvas.getShapeList().remove(j);
				currentCanvas.RefreshCanvas();
			}
		}
	}
		
	private void CopyActionPerformed(){
		//get the selected tab index for the selected tab
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if(selectedTabIndex>=0){
			//get the current selected panel
			currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		}else{
			return;
		}
		
		// Copy puts the shape objects themselves on the clipboard, not copies. Cloning happens at
		// paste time, so edits made to a shape before pasting show up in the pasted result.
		Linked_Lists.clipboard.clear();
		
		//add the selected shapes to the clipboard
		for (int j = currentCanvas.getShapeList().size()-1; j >= 0; j--) {
			Element shape = currentCanvas.getShapeList().get(j);
			
			if(shape.getSelected()){
				Linked_Lists.clipboard.add(shape);
				currentCanvas.RefreshCanvas();
				
				// Set only when at least one shape was selected, and it is what enables
				// paste-in-new-canvas.
				isCopyCalled = true;
			}
		}
	}
		
	private void PasteActionPerformed(){
		//get the selected tab index for the selected tab
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if(selectedTabIndex>=0){
			//get the current selected panel
			currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		}else{
			return;
		}
		
		Element sh = null;
		
		//deselects all the shapes
		for (int k = currentCanvas.getShapeList().size()-1; k >= 0; k--) {
			 sh = currentCanvas.getShapeList().get(k);
			 sh.setSelected(false);
		}
		
		// Walking the clipboard backward restores the original order. For example, if A and C are
		// selected in [A, B, C], Cut or Copy stores [C, A], and this loop appends A and then C.
		for (int j = Linked_Lists.clipboard.size()-1; j >= 0; j--) {
			Element shape = Linked_Lists.clipboard.get(j);
			Element copiedShape = null;
			
			try {
				// The result of ObjectCloner.deepCopy, not the clipboard entry itself, is offset
				// and added, so the same clipboard can be pasted many times.
				copiedShape = (Element) ObjectCloner.deepCopy(shape);
			} catch (Exception e) {e.printStackTrace();}
			// The offset is taken from the clipboard shape's position, so (100, 40) becomes (150,
			// 90), and every paste of the same clipboard lands at that same spot.
			copiedShape.setPosition(shape.getPosition().x+50, shape.getPosition().y +50);
			copiedShape.setSelected(true);
			
			currentCanvas.getShapeList().add(copiedShape);
			currentCanvas.RefreshCanvas();
		}
	}
	
	private void PasteInNewCanvasActionPerformed(){
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		// Needs an open tab. A prior Copy triggers the new-canvas dialog, and the paste then goes
		// to whichever tab is selected once that dialog returns, because PasteActionPerformed
		// reads the selected tab again.
		if(selectedTabIndex>=0){
			if(isCopyCalled){
				NewCanvasActionPerformed();
			}
			if(isCreatedNewCanvasDialog){
				PasteActionPerformed();
				// Clearing the flag makes a dialog created by a plain New Canvas count toward at
				// most one paste.
				isCreatedNewCanvasDialog = false;
			}
		}
	}
	
	private void DeleteActionPerformed(){
		//get the selected tab index for the selected tab
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if(selectedTabIndex>=0){
			//get the current selected panel
			currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		}else{
			return;
		}
		
		//delete the selected shapes
		for (int j = currentCanvas.getShapeList().size()-1; j >= 0; j--) {
			Element shape = currentCanvas.getShapeList().get(j);
			
			if(shape.getSelected()){
				currentCanvas.getShapeList().remove(j);
				currentCanvas.RefreshCanvas();
			}
		}
	}
	
	private void SelectAllActionPerformed(){
		//get the selected tab index for the selected tab
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if(selectedTabIndex>=0){
			//get the current selected panel
			currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		}else{
			return;
		}
		
		//select all shapes on the canvas
		for (int j = currentCanvas.getShapeList().size()-1; j >= 0; j--) {
			Element shape = currentCanvas.getShapeList().get(j);
			shape.setSelected(true);
			// This shared mouse-listener flag is set only when the canvas has at least one shape,
			// because it is assigned inside the loop.
			CanvasPanel_MouseListener.groupSelection = true;
			currentCanvas.RefreshCanvas();
		}
	}
	
	private void DeSelectAllActionPerformed(){
		//get the selected tab index for the selected tab
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if(selectedTabIndex>=0){
			//get the current selected panel
			currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		}else{
			return;
		}
		
		//deselect all shapes on the canvas
		for (int j = currentCanvas.getShapeList().size()-1; j >= 0; j--) {
			Element shape = currentCanvas.getShapeList().get(j);
			shape.setSelected(false);
			// As in SelectAll, an empty canvas leaves the shared group-selection flag unchanged.
			CanvasPanel_MouseListener.groupSelection = false;
			currentCanvas.RefreshCanvas();
		}
	}
	
	private void GroupActionPerformed(){
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if(selectedTabIndex<0) return;
		currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		// Appends a new Group element to the shape list, then marks the canvas unsaved by writing
		// its field directly.
		currentCanvas.getShapeList().add(new Group());
		currentCanvas.repaint();
		
		currentCanvas.isCanvasSaved = false;
	}
	
	private void UnGroupActionPerformed(){
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if(selectedTabIndex<0) return;
		currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		
		// Only selected elements whose name equals the literal are ungrouped. An element reporting
		// isGroupEmpty afterwards is removed, and walking backward keeps remove(j) from skipping
		// an element.
		for (int j = currentCanvas.getShapeList().size()-1; j >= 0; j--) {
			Element shape = currentCanvas.getShapeList().get(j);
			
			if(shape.getSelected() && shape.getName().equals("Група")){
				shape.UnGroup();
				if(shape.isGroupEmpty){
					currentCanvas.getShapeList().remove(j);
				}
			}
		}
		
		currentCanvas.repaint();
		currentCanvas.isCanvasSaved = false;
	}
	
	private void ZoomInActionPerformed(){
		//get the selected tab index for the selected tab
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if(selectedTabIndex>=0){
			//get the current selected panel
			currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		}else{
			return;
		}
		
		
		// Zoom moves in whole steps. Each shape gets the new absolute scale, and the canvas size
		// is multiplied by new/old; for example, zoom 2 and width 800 give zoom 3 and width 800 *
		// 3 / 2 = 1200.
		float value = currentCanvas.getZoom();
		currentCanvas.setZoom(value + 1);

		for (int j = currentCanvas.getShapeList().size()-1; j >= 0; j--) {
			Element shape = currentCanvas.getShapeList().get(j);
			
			shape.setScale(value + 1 ,value + 1);
		}
		
		currentCanvas.canvasWidth  = (int)(currentCanvas.canvasWidth*(value + 1)/value);
		currentCanvas.canvasHeight = (int)(currentCanvas.canvasHeight*(value + 1)/value);
		// The new preferred size, followed by revalidate, lets the surrounding scroll pane pick up
		// the change.
		currentCanvas.setPreferredSize(new Dimension(currentCanvas.canvasWidth, currentCanvas.canvasHeight));
		currentCanvas.revalidate();
		currentCanvas.repaint();
	}
	
	private void ZoomOutActionPerformed(){
		//get the selected tab index for the selected tab
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if(selectedTabIndex>=0){
			//get the current selected panel
			currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
		}else{
			return;
		}
		
		float value = currentCanvas.getZoom();
		// The zoom never drops below 1, which also keeps the division below away from zero.
		if(value <= 1) return;
		currentCanvas.setZoom(value - 1);

		for (int j = currentCanvas.getShapeList().size()-1; j >= 0; j--) {
			Element shape = currentCanvas.getShapeList().get(j);
			
			shape.setScale(value - 1 ,value - 1);
		}
		
		// The int cast truncates, so sizes can drift; for example, width 1201 at zoom 3 becomes
		// (int)(1201 * 2 / 3) = 800, not 801.
		currentCanvas.canvasWidth  = (int)(currentCanvas.canvasWidth*(value - 1)/value);
		currentCanvas.canvasHeight = (int)(currentCanvas.canvasHeight*(value - 1)/value);
		currentCanvas.setPreferredSize(new Dimension(currentCanvas.canvasWidth, currentCanvas.canvasHeight));
		currentCanvas.revalidate();
		currentCanvas.repaint();
	}

	private void ZoomToWindowActionPerformed(){
		@SuppressWarnings("unused")
		AlphaVersionDialog ver = new AlphaVersionDialog(GUIMainFrame.mainFrame, true);
	}
	
	private void ZoomToActualSizeActionPerformed(){
		@SuppressWarnings("unused")
		AlphaVersionDialog ver = new AlphaVersionDialog(GUIMainFrame.mainFrame, true);
	}
	
	private void HelpActionPerformed(){
		@SuppressWarnings("unused")
		AlphaVersionDialog ver = new AlphaVersionDialog(GUIMainFrame.mainFrame, true);
	}

	private void AboutActionPerformed(){
		// Shows a fixed information message over the main frame.
		JOptionPane.showMessageDialog(GUIMainFrame.mainFrame, "Creator: Alex Sample", "About", JOptionPane.INFORMATION_MESSAGE);
	}
	
	private void aliasingOnOff() {
		selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
		if(selectedTabIndex>=0){
			currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
			
			// Reads the combo box through toolbar, so this works only on the instance built with a
			// ToolbarTopPanel. Any item other than the two known labels leaves the canvas
			// unchanged.
			String aliasingOption = (String)toolbar.aliasingOnOff.getSelectedItem();
			if(aliasingOption.equals("Anti-aliasing - Off")){
				currentCanvas.setAntiAliasing(false);
				currentCanvas.RefreshCanvas();
			}else if(aliasingOption.equals("Anti-aliasing - On")){
				currentCanvas.setAntiAliasing(true);
				currentCanvas.RefreshCanvas();
			}
		}
	}
}
