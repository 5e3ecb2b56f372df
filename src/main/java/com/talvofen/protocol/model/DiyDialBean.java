/*
 * Carries a custom watch dial's settings as raw byte arrays, single bytes and two ints, with one
 * getter and one setter for each of the nine fields and no conversion or validation between them.
 * The array sizes set at construction (four bytes each for the dial code, background switch
 * interval and element list, two for element colours) are only starting sizes. The array setters
 * accept arrays of any length, and null.
 */
package com.talvofen.protocol.model;

/**
 * Holder for custom dial settings. Array fields start zeroed, as for a watch that has sent
 * nothing yet, and are stored and returned by reference. A caller that changes an array after
 * setting it also changes what the bean returns.
 */
public  class DiyDialBean{

        private byte[] diyDialCode = new byte[4];
        /**
         * bgUpdateType and randomDisplay are plain ints, unlike the byte-typed counts around them,
         * so their setters take any int without narrowing.
         */
        private int bgUpdateType;
        private byte[] elementColors = new byte[2];
        private byte[] bgSwitchInterval = new byte[4];
        /**
         * bgTotal and the two element counts are Java bytes and therefore signed. A count of 200
         * stored as (byte) 200 reads back as -56 unless the caller masks it with & 0xFF.
         */
        private byte bgTotal;
        private byte numTopElement;
        private byte numBottomElement;
        private byte[] diyElement = new byte[4];
        private int randomDisplay;

        public byte[] getBgSwitchInterval() {
                return bgSwitchInterval;
        }

        public byte getBgTotal() {
                return bgTotal;
        }

        public int getBgUpdateType() {
                return bgUpdateType;
        }

        public byte[] getDiyDialCode() {
                return diyDialCode;
        }

        public byte[] getDiyElement() {
                return diyElement;
        }

        public byte[] getElementColors() {
                return elementColors;
        }

        public byte getNumBottomElement() {
                return numBottomElement;
        }

        public byte getNumTopElement() {
                return numTopElement;
        }

        public int getRandomDisplay() {
                return randomDisplay;
        }

        public void setBgSwitchInterval(byte[] bgSwitchInterval) {
                this.bgSwitchInterval = bgSwitchInterval;
        }

        public void setBgTotal(byte bgTotal) {
                this.bgTotal = bgTotal;
        }

        public void setBgUpdateType(int bgUpdateType) {
                this.bgUpdateType = bgUpdateType;
        }

        public void setDiyDialCode(byte[] diyDialCode) {
                this.diyDialCode = diyDialCode;
        }

        public void setDiyElement(byte[] diyElement) {
                this.diyElement = diyElement;
        }

        public void setElementColors(byte[] elementColors) {
                this.elementColors = elementColors;
        }

        public void setNumBottomElement(byte numBottomElement) {
                this.numBottomElement = numBottomElement;
        }

        public void setNumTopElement(byte numTopElement) {
                this.numTopElement = numTopElement;
        }

        public void setRandomDisplay(int randomDisplay) {
                this.randomDisplay = randomDisplay;
        }
}
