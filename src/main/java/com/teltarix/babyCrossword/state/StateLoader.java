/*
 * Runs GameState.loadState on its own thread; the GameState constructor starts it.
 */
package com.teltarix.babyCrossword.state;

class StateLoader extends Thread{
    final GameState state;
    StateLoader(GameState state){
        this.state=state;
    }
    @Override
    public void run() {
       state.loadState();
    }

}
