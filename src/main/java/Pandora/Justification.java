package Pandora;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class Justification implements Serializable {	
	
	String symbol;
	List<ProofLine> lines = Collections.synchronizedList(new LinkedList<ProofLine>());
	List<ProofLine> extraLines = Collections.synchronizedList(new LinkedList<ProofLine>());
	

	
	
	public Justification(String symbol){
		// Lines stay null, so display() returns the bare symbol and getLines() returns null.
		this.lines = null;
		this.extraLines = null;
		this.symbol = symbol;
	}
	
	public Justification(String symbol, List<ProofLine> lines){
		this.lines = lines;
		this.extraLines = null;
		this.symbol = symbol;
	}
	
	
	public String display(){
		String linelist = symbol;
		if(lines != null) {
			// bubble sort the referenced lines by line number
			for(int i = 0; i < lines.size(); i++) {
				for(int j = 0; j < lines.size()-1; j++) {
					// Sorts the caller's own list in place with set(), so every holder of this
					// list sees the new order.
					if(lines.get(j+1).lineNum < lines.get(j).lineNum) {
						ProofLine temp = lines.get(j+1);
						lines.set(j+1, lines.get(j));
						lines.set(j, temp);
					}
				}
			}
			
			ListIterator<ProofLine> li = lines.listIterator(0);
			// An empty list adds no parentheses, which gives the bare symbol.
			if(!lines.isEmpty())
				linelist += "(";
			while(li.hasNext()){
				int lineNum = li.next().getLineNum();
				linelist += lineNum;
				if(li.hasNext()){
					linelist += ",";
				}
			}
			if(!lines.isEmpty())
				linelist += ")";
		}
		return linelist;
	}



	public String getSymbol() {
		return symbol;
	}

	public List<ProofLine> getLines() {
		return lines;
	}

	public void setLines(List<ProofLine> lines) {
		this.lines = lines;
	}

	public List<ProofLine> getExtraLines() {
		return extraLines;
	}

	public void setExtraLines(List<ProofLine> extraLines) {
		this.extraLines = extraLines;
	}
	
	
}
