/*
 * Keeps a current position in a Node tree, starting at the root, and moves it to a given node,
 * back to the root, or back one or two steps. Each move or result change notifies observers with
 * the result as an Integer.
 */
package com.galvavia.go;

import java.util.Observable;

public class Solver extends Observable {
		
   Node curNode = null;	
   Node tree = null;
   
   private int mode=0;
   private int result=0;		
	
	
   public Solver(Node tree){
      this.tree=tree;
      curNode = tree;
   }
   
   public void setComment(String comment){
      return;
   }
   
   public void setCurNode(Node newCurNode){
      this.curNode=newCurNode;
      send2observers();
   }
   
   public int getPlayerStone(){
      return tree.getToMove();
   }
   
   public int getMode(){
      return mode;
   }
   
   public void setMode(int newMode){
      this.mode=newMode;
   }
   
   public void setResult(int result,boolean sendToOimsPlayers){
      this.result=result;
      send2observers();
   }
	
   private void send2observers(){		 
      // Without setChanged, notifyObservers would skip the observers.
      setChanged();
      notifyObservers(Integer.valueOf(this.result));		 
   }	
   
   public Node getCurNode(){
      return curNode;
   }			
   
   public int getToMove(){
      return curNode.getToMove();
   }
   
   /**
    * Observers hear twice: first with the old result, then with zero.
    */
   public void reset(){
      setCurNode(tree);			
      setResult(0,true);
   }
   
   public void doBack(){
      if(curNode.mom==null){ //schon ganz am anfang
         return; 
      }
      setResult(0,true);
      Node newCurrentNode=curNode.mom; 
      // Steps to the grandparent only when the parent isn't the root, the root player is to move
      // here, and mode isn't 1.
      if(newCurrentNode.mom!=null) { //mom is not root node
         // step back over the reply as well, except in mode 1
         if (curNode.getToMove()==this.getPlayerStone() &&mode!=1) 
            newCurrentNode=newCurrentNode.mom;
      }
      setCurNode(newCurrentNode);
   }
}
