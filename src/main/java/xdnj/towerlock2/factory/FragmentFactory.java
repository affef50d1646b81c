/*
 * Builds the fragment for a given view id: a switch over four resource ids picks which
 * BaseFragment subclass to instantiate and hands that new instance back to the caller.
 */
package xdnj.towerlock2.factory;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.new_home.fragment.HomeFragment;
import xdnj.towerlock2.activity.new_home.fragment.StatisticsFragment;
import xdnj.towerlock2.activity.new_home.fragment.WorkOrderFragment;
import xdnj.towerlock2.fragment.BaseFragment;
import xdnj.towerlock2.fragment.MineFragment;
import xdnj.towerlock2.utils.GetLanguageUitil;

public class FragmentFactory {
    /**
     * A new instance is made on every call and nothing is cached; an id matching none of the cases
     * leaves baseFragment at null, and null is what the caller receives.
     */
    public static BaseFragment creatFragment(int layout){
        BaseFragment baseFragment = null;
        GetLanguageUitil languageUitil = new GetLanguageUitil();
        //根据id创建对应的fragment
        switch(layout){
            case R.id.rbHome:
                languageUitil.isZh();
                baseFragment = new HomeFragment();
                break;
            case R.id.fragment_message:
                baseFragment = new WorkOrderFragment();
                break;
            case R.id.rbFaXian:
                baseFragment = new StatisticsFragment();
                break;
            case R.id.rbWoDe:
                baseFragment = new MineFragment();
                break;
        }
        return baseFragment;
    }
}
