package com.talvofen.protocol.model;

/**
 * Quick-app cards the watch offers, one bit per card.
 */
public class AppCardBean {
    private int cards;

    public int getCards() {
        return cards;
    }

    public void setCards(int cards) {
        this.cards = cards;
    }
}
