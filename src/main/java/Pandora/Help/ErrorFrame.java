package Pandora.Help;

import javax.swing.JOptionPane;

/*
 * This is the standard way of showing errors to the user if 
 * they need to be bought to their attention with a pop-up. This 
 * frame has one or two parameters depending on whether there is 
 * help available for that message.
 */
public class ErrorFrame {
	/*
	 *  Error message with only a single button
	 */
	public static void launch(String error){		
        // A null parent lets Swing place the dialog with no owner window.
        JOptionPane.showMessageDialog(null, error, "Error", JOptionPane.ERROR_MESSAGE);        
	}
	/*
	 * Error message with two buttons one to dismiss the error and 
	 * one to open the help with extra information
	 */
	public static void launch(String error, String help){		
		Object[] options = {"OK", "Help"};
        int n = JOptionPane.showOptionDialog(null, error, "Error", JOptionPane.YES_NO_OPTION,
    		    JOptionPane.ERROR_MESSAGE,null,options,options[0]);
        // The result is the index of the chosen option, so 1 means Help; OK or closing the dialog
        // ends here.
        if (n == 1) {
			// Each Help press opens help and shows the dialog again, until OK or close.
			HelpFrame.launch("Error:\n\n" + error + "\n\n" + 
			"_____________________________________________________\n\n" + help);
			//Show the error again after the help has been opened
			launch(error, help);
        }
	}
}
