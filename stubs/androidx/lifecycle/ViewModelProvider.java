// Stand-in for AndroidX's androidx.lifecycle.ViewModelProvider: the owner's one instance of each
// view model class.
package androidx.lifecycle;

import androidx.appcompat.app.AppCompatActivity;

public final class ViewModelProvider {
    public final AppCompatActivity owner;

    public ViewModelProvider(AppCompatActivity owner) {
        this.owner = owner;
    }

    public Object get(Class cls) {
        Object model = owner.viewModels.get(cls);
        if (model == null) {
            try {
                model = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            }
            owner.viewModels.put(cls, model);
        }
        return model;
    }
}
