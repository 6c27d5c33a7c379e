// Stand-in for ShapeView's ICompoundButtonStyleable (com.github.getActivity:ShapeView, not served): the style attributes of a compound button's drawable; no member of it is called yet.
package com.hjq.shape.config

interface ICompoundButtonStyleable
