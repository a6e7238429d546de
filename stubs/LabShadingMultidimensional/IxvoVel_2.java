// Shim: the scrambled name that the app's binding classes use for androidx.viewbinding.ViewBinding.
package LabShadingMultidimensional;

import androidx.viewbinding.ViewBinding;

public interface IxvoVel_2 extends ViewBinding {
}
