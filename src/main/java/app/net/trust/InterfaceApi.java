package app.net.trust;

import r.j0;

import annotation.y;

/**
 * The target URL is passed per call instead of a fixed path.
 */
public interface InterfaceApi {
   @t.k0.f
   t.d_2<j0> getFromUrl(@y String url);
}
