/*
 * Carries the id of an address to be deleted.
 */
package com.dalrotia.events.youke;

public class DeleteAddressMsgEvent {
    public String deleteAddressId;

    public DeleteAddressMsgEvent(String deleteAddressId){
        this.deleteAddressId=deleteAddressId;
    }
}
