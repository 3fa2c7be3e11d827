package androidx.fragment.app;

import android.view.View;

class FragmentManagerImpl$3$1 implements Runnable {

   final FragmentManagerImpl$3 this$1;


   FragmentManagerImpl$3$1(FragmentManagerImpl$3 outer) {
      this.this$1 = outer;
   }

   public void run() {
      // Proceeds only while val$b.g() is non-null; b is called with null before a receives the
      // fragment.
      if(this.this$1.val$b.g() != null) {
         this.this$1.val$b.b((View)null);
         FragmentManagerImpl impl = this.this$1.this$0;
         Fragment fragment = this.this$1.val$b;
         impl.a(fragment, fragment.F(), 0, 0, false);
      }

   }
}
