/*
 * Starts the application by building a ParseInputController on the Swing event thread.
 */
package Pandora;

import javax.swing.SwingUtilities;

public class Pandora_2 {
	
	ParseInputController ctrl;
	
	public static void main(String [] args){
	SwingUtilities.invokeLater(new Runnable() {
		public void run(){
			
			new ParseInputController();
		}
	});
	}
		
		
}
