/*
 * Binds eleven required children of a layout whose root is a ScrollView; one of them is an
 * included header handled by HeaderBinding.bind. bind searches them in a fixed order and throws a
 * NullPointerException naming the first absent ID. On success, the private constructor stores them
 * in final fields, and bind then fills driverNameTv with an unchecked findViewById. There is no
 * inflate method, so callers must supply an already inflated root to bind, which is the only place
 * instances are created.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 可滚动表单布局的视图绑定对象。
 */
public final class ScrollFormBinding implements ViewBinding {
    /**
     * driverNameTv is not final because it is set after construction. A layout without its ID
     * still binds, and the field keeps whatever findViewById returned.
     */
    public TextView driverNameTv;

    /**滚动根布局。*/
    private final ScrollView scrollRoot;

    /**包含布局的绑定对象。*/
    public final HeaderBinding toolbarBinding;

    /**
     * imageView comes from the second lookup, right after the header include.
     */
    public final ImageView imageView;

    public final TextView titleView;

    public final TextView labelOne;

    /**首个数据输入框。*/
    public final EditText firstInput;

    /**
     * hintOne and hintTwo are not adjacent in bind. hintOne is the sixth lookup, right after
     * labelOne, while hintTwo is the last.
     */
    public final TextView hintOne;

    public final TextView labelTwo;

    /**第二个数据输入框。*/
    public final EditText secondInput;

    public final TextView hintTwo;

    public final TextView labelThree;

    /**第三个数据输入框。*/
    public final EditText thirdInput;

    /**
     * Parameters follow bind's lookup order. labelOne arrives as textView2 and hintTwo as
     * textView6, so the constructor's pairing, not the parameter names, decides which view each
     * field gets.
     */
    private ScrollFormBinding(ScrollView rootView, HeaderBinding headerBinding, ImageView imageView2, TextView textView, EditText editText, TextView textView2, TextView textView3, EditText editText2, TextView textView4, EditText editText3, TextView textView5, TextView textView6) {
        this.scrollRoot = rootView;
        this.toolbarBinding = headerBinding;
        this.imageView = imageView2;
        this.titleView = textView;
        this.firstInput = editText;
        this.labelOne = textView2;
        this.hintOne = textView3;
        this.secondInput = editText2;
        this.labelTwo = textView4;
        this.thirdInput = editText3;
        this.labelThree = textView5;
        this.hintTwo = textView6;
    }

    @Override
    public ScrollView getRoot() {
        return scrollRoot;
    }

    public static ScrollFormBinding bind(View rootView) {
        //逐个查找子视图，缺失时按其 ID 抛出异常
        int id = 2131296462;
        View id2 = ViewBindings.findChildViewById(rootView, 2131296462);
        if (id2 != null) {
            // HeaderBinding.bind runs on the include root immediately, before the remaining
            // lookups. An exception from it stops this bind before any later ID is checked.
            HeaderBinding bind = HeaderBinding.bind(id2);
            id = 2131296649;
            ImageView id3 = (ImageView) ViewBindings.findChildViewById(rootView, 2131296649);
            if (id3 != null) {
                id = 2131296659;
                TextView id4 = (TextView) ViewBindings.findChildViewById(rootView, 2131296659);
                if (id4 != null) {
                    id = 2131296924;
                    EditText id5 = (EditText) ViewBindings.findChildViewById(rootView, 2131296924);
                    if (id5 != null) {
                        id = 2131297080;
                        TextView id6 = (TextView) ViewBindings.findChildViewById(rootView, 2131297080);
                        if (id6 != null) {
                            id = 2131297081;
                            TextView id7 = (TextView) ViewBindings.findChildViewById(rootView, 2131297081);
                            if (id7 != null) {
                                id = 2131297265;
                                EditText id8 = (EditText) ViewBindings.findChildViewById(rootView, 2131297265);
                                if (id8 != null) {
                                    id = 2131297274;
                                    TextView id9 = (TextView) ViewBindings.findChildViewById(rootView, 2131297274);
                                    if (id9 != null) {
                                        id = 2131297426;
                                        EditText id10 = (EditText) ViewBindings.findChildViewById(rootView, 2131297426);
                                        if (id10 != null) {
                                            id = 2131297439;
                                            TextView id11 = (TextView) ViewBindings.findChildViewById(rootView, 2131297439);
                                            if (id11 != null) {
                                                id = 2131297443;
                                                TextView id12 = (TextView) ViewBindings.findChildViewById(rootView, 2131297443);
                                                if (id12 != null) {
                                                    // The cast to ScrollView is made only after every
                                                    // required child has been found.
                                                    ScrollFormBinding binding = new ScrollFormBinding((ScrollView) rootView, bind, id3, id4, id5, id6, id7, id8, id9, id10, id11, id12);
                                                    binding.driverNameTv = rootView.findViewById(com.sytavio.admin.R.id.driver_name_tv);
                                                    return binding;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID of the lookup that came back null. For example, if thirdInput is
        // missing, the earlier eight IDs have been overwritten and the message names the ninth
        // lookup.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
