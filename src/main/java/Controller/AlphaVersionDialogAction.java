/*
 * Closes the "Alpha Version" dialog when its OK button fires, and ignores events from any other
 * source.
 */
package Controller;

import View.AlphaVersionDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Контролер на диалог "Alpha Version"
 * 
 *
 */
public class AlphaVersionDialogAction implements ActionListener{
	
	/**
	 * The field is static, so each new instance replaces the dialog reference that every instance
	 * of this listener sees.
	 */
	public static AlphaVersionDialog alphaDialog;
	private JComponent viewComponent;
	
	public AlphaVersionDialogAction(AlphaVersionDialog _alphaDialog) {
		alphaDialog = _alphaDialog;
	}
	
	 public void actionPerformed(ActionEvent ae) {
		 
		 viewComponent = (JComponent)ae.getSource();

		 // The null check and the identity test on the event source mean that only this dialog's
		 // OK button closes it.
		 if(alphaDialog != null && viewComponent == alphaDialog.ok){
			 OKActionPerformed();
		 }		 
	}
	
	/**
	 * Затваря диалог "Alpha VErsion" 
	 */
	private void OKActionPerformed() {		
		// затваряне на диалогов прозорец
		alphaDialog.setVisible(false);
		alphaDialog.dispose();
	}
}
