// Stand-in for AMap search's GeocodeResult (address to point): the app asks only point to address, so it is never answered.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
