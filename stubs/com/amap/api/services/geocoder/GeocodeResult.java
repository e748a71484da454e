// Stand-in for the AMap search SDK (com.amap.api.services), which is not served: search runs over a small bundled list of places (core.Places); a geocode answer (never produced: only reverse geocoding is asked for).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
