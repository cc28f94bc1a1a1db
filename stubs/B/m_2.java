// Stand-in for AndroidX's androidx.lifecycle.ViewModelProvider: the owner's one instance of each
// view model class.
package B;

import f.i_2;

public final class m_2 {
    public final i_2 owner;

    public m_2(i_2 owner) {
        this.owner = owner;
    }

    public Object k(Class cls) {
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
