/*
 * Data holder for a movie resource's extra data: a list of image strings and a list of MyActor
 * entries with name, image and role.
 */
package flc.ast.utils;

import androidx.annotation.Keep;

import java.util.List;

import stark.common.basic.bean.BaseBean;

public class MyStkResMovieExtra extends BaseBean {

    @Keep
    public List<String> imageList;

    public List<MyActor> actorList;

    public List<MyActor> getActorList() {
        return actorList;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setActorList(List<MyActor> actorList) {
        this.actorList = actorList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    /**
     * MyActor is a non-static inner class, so each instance needs an enclosing MyStkResMovieExtra,
     * created as outer.new MyActor(name, img, role).
     */
    public class MyActor extends BaseBean {
        private String name;
        private String img;
        private String role;

        public MyActor(String name, String img, String role) {
            this.name = name;
            this.img = img;
            this.role = role;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getRole() {
            return role;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }

    public MyStkResMovieExtra(List<String> imageList, List<MyActor> actorList) {
        this.imageList = imageList;
        this.actorList = actorList;
    }
}
