/*
 * Empty Retrofit service interface with no endpoints declared.
 */
package com.dalrotia.http.apis;

public interface PelvavexFileServices {

}
