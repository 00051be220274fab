/*
 * Carries four independent boolean flags (ok, charge, register and purchase) with getters, setters
 * and a toString for logging.
 */
package com.sollalix.zhuishushenqi.model;

public class UserAttribute {
    private boolean charge;
    private boolean ok;
    private boolean purchase;
    private boolean register;

    public boolean isCharge() {
        return this.charge;
    }

    public boolean isOk() {
        return this.ok;
    }

    public boolean isPurchase() {
        return this.purchase;
    }

    public boolean isRegister() {
        return this.register;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setPurchase(boolean purchase) {
        this.purchase = purchase;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    @Override
    public String toString() {
        return "UserAttribute{ok=" + this.ok + ", charge=" + this.charge + ", register=" + this.register + ", purchase=" + this.purchase + '}';
    }
}
